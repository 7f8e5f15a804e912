package zentavia.webapp.layout;

import javax.servlet.http.HttpServletRequest;

/**
 * Provides navigation details for a particular path (cursor) in a given mbean tree.
 * It provides 4 views namely All, Children, Attribute, and Operation views. Each view   
 * can be either at type or instance mode depending on whether the underline mbean tree is of type 
 * or an instance. Only instance view provides ability to switch between table or list views.   
 * 
 * @see NavBarRequest
 */
public class NavInfoRequest extends LayoutRequest {
	
	public NavInfoRequest() {
		super();
		this.setHandler(new NavInfoHandler());	
	}

	public boolean servicesRequest(HttpServletRequest req) {
		return false;
	}

	/**
	 * Also matches "zentaViaInfoAllInstanceView", so the list/table toggle links are handled here and
	 * NavInfoHandler reads their action parameter.
	 */
	public boolean servicesRequest(String command) {
		if (command !=null && command.trim().length()!=0) {
			if (command.equals("internalRequestNavInfo") || command.equals("zentaViaInfoAllInstanceView")) {
				return true;
			}
		}
		return false;
	}
}
