/*
 * Claims any non-blank command except "wlst()" and commands starting with "zentaVia", and runs it
 * through a WebAppWlstHandler. Subclasses replace both the matcher and the handler.
 */
package zentavia.webapp.wlst;

import javax.servlet.http.HttpServletRequest;

import zentavia.webapp.framework.impl.WebAppRequestImpl;

public class WebAppWlstRequest extends WebAppRequestImpl {
	public WebAppWlstRequest(){
    	setHandler(new WebAppWlstHandler());
    }
	
	public boolean servicesRequest(HttpServletRequest req){
		boolean isMatch = false;
		String command = getCommand(req);
    	if(command != null && command.trim().length()!=0){
    		if(!command.equals("wlst()") && !command.startsWith("zentaVia")){
    			isMatch = true;
    		}
    	}
    	return isMatch;
	}
}
