/*
 * Claims only the exact listing commands ls(), ls('c'), ls('a') and ls('o'), and hands them to a
 * WebAppWlstLsHandler. Any other spacing or argument, such as "ls( )", does not match.
 */
package zentavia.webapp.wlst;

import javax.servlet.http.HttpServletRequest;

public class WebAppWlstLsRequest extends WebAppWlstRequest {
	public WebAppWlstLsRequest(){
    	setHandler(new WebAppWlstLsHandler());
    }
	
	public boolean servicesRequest(HttpServletRequest req){
		return servicesRequest(getCommand(req));
	}
	
	public boolean servicesRequest(String command){
		boolean isMatch = false;
    	if(command != null && command.trim().length()!=0){
    		if(command.equals("ls()") || command.equals("ls('c')") || command.equals("ls('a')") || command.equals("ls('o')")){
    			isMatch = true;
    		}
    	}
    	return isMatch;
	}
}
