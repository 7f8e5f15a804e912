/*
 * Routes any servlet request whose command equals ZENTAVIA_MONITOR to the MonitorHandler that the
 * constructor attaches.
 */
package zentavia.webapp.monitor;

import javax.servlet.http.HttpServletRequest;

import zentavia.webapp.framework.impl.WebAppRequestImpl;

public class MonitorRequest extends WebAppRequestImpl {
	public MonitorRequest() {
		setHandler(new MonitorHandler());
	}

	public boolean servicesRequest(HttpServletRequest req) {
		return ZENTAVIA_MONITOR.equals(getCommand(req));
	}
}
