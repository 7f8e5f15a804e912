/*
 * Matches only the exact WLST text print(cmo), never a servlet request, and hands it to
 * PrintCmoHandler.
 */
package zentavia.webapp.wlst;

import javax.servlet.http.HttpServletRequest;

public class PrintCmoRequest extends WebAppWlstRequest {
	public PrintCmoRequest(){
		setHandler(new PrintCmoHandler());
	}

	public boolean servicesRequest(HttpServletRequest req){
		return false;
	}

	public boolean servicesRequest(String command){
		return "print(cmo)".equals(command);
	}
}
