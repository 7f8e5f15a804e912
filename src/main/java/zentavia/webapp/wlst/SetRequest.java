/*
 * Claims requests whose command is exactly "zentaViaSet" and hands them to a SetHandler. A null or
 * blank command never matches.
 */
package zentavia.webapp.wlst;

import javax.servlet.http.HttpServletRequest;

public class SetRequest extends WebAppWlstRequest {
	public SetRequest(){
    	setHandler(new SetHandler());
    }
	
	public boolean servicesRequest(HttpServletRequest req){
		boolean isMatch = false;
		String command = getCommand(req);
    	if(command != null && command.trim().length()!=0){
    		if(command.equals("zentaViaSet")){
    			isMatch = true;
    		}
    	}
    	return isMatch;
	}
	
}
