package zentavia.webapp.layout;

import javax.servlet.http.HttpServletRequest;

/**
 * Navigation bar for the given mbean tree. If the editing is enabled, it provides ability to
 * edit the tree. 
 * @see NavInfoRequest
 */

public class NavBarRequest extends LayoutRequest {
	
	public NavBarRequest() {
		super();
		this.setHandler(new NavBarHandler());	
	}

	public boolean servicesRequest(HttpServletRequest req) {
		return false;
	}

	/**
	 * Matches only the exact "internalNavBar". NavInfoHandler.navInfo requests this internally to
	 * render the bar above the tabs.
	 */
	public boolean servicesRequest(String command) {
		if (command !=null && command.trim().length()!=0) {
			if (command.equals("internalNavBar")) {
				return true;
			}
		}
		return false;
	}
}
