/*
 * Abstract base for layout requests; it declines every HTTP request, so subclasses match by
 * command string.
 */
package zentavia.webapp.layout;

import javax.servlet.http.HttpServletRequest;

import zentavia.webapp.framework.impl.WebAppRequestImpl;

public abstract class LayoutRequest extends WebAppRequestImpl {
	public boolean servicesRequest(HttpServletRequest req) {
		return false;
	}
}
