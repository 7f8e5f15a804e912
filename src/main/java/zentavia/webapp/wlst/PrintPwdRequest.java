/*
 * Matches only the exact WLST text print(pwd()), never a servlet request, and hands it to
 * PrintPwdHandler.
 */
package zentavia.webapp.wlst;

import javax.servlet.http.HttpServletRequest;

public class PrintPwdRequest extends WebAppWlstRequest {
	public PrintPwdRequest(){
		setHandler(new PrintPwdHandler());
	}

	public boolean servicesRequest(HttpServletRequest req){
		return false;
	}

	public boolean servicesRequest(String command){
		return "print(pwd())".equals(command);
	}
}
