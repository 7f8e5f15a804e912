/*
 * Claims requests whose command is exactly "script" and hands them to a ScriptHandler. The HTTP
 * overload only extracts the command and delegates to the string overload.
 */
package zentavia.webapp.wlst;

import javax.servlet.http.HttpServletRequest;

public class ScriptRequest extends WebAppWlstRequest {
	public ScriptRequest(){
    	setHandler(new ScriptHandler());
    }
	
	public boolean servicesRequest(HttpServletRequest req){
		return servicesRequest(getCommand(req));
	}
	
	public boolean servicesRequest(String command){
		boolean isMatch = false;
    	if(command != null && command.trim().length()!=0){
    		if(command.equals("script")){
    			isMatch = true;
    		}
    	}
    	return isMatch;
	}
}
