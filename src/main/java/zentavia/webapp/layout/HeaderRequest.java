/*
 * Layout request that installs a HeaderHandler and accepts only the exact, case-sensitive command
 * "internalHeader". It never matches by HTTP request; null, blank and padded commands are
 * rejected.
 */
package zentavia.webapp.layout;

import javax.servlet.http.HttpServletRequest;

/**
 * Header layout request, serviced for the internalHeader command.
 */

public class HeaderRequest extends LayoutRequest {
	
	public HeaderRequest() {
		super();
		this.setHandler(new HeaderHandler());	
	}

	public boolean servicesRequest(HttpServletRequest req) {
		return false;
	}

	public boolean servicesRequest(String command) {
		if (command !=null && command.trim().length()!=0) {
			if (command.equals("internalHeader")) {
				return true;
			}
		}
		return false;
	}
}
