/*
 * Claims commands that start with "cd" or "pwd(", that the helper reports as tree commands, or
 * that equal "zentaViaTreeType" or "wlst()". Matching commands go to a TreeCdPwdHandler; a null or
 * blank command never matches.
 */
package zentavia.webapp.wlst;

import javax.servlet.http.HttpServletRequest;

import zentavia.webapp.framework.impl.WebAppHandlerHelper;

public class TreeCdPwdRequest extends WebAppWlstRequest {
	public TreeCdPwdRequest(){
    	setHandler(new TreeCdPwdHandler());
    }
	
	public boolean servicesRequest(HttpServletRequest req){
		return servicesRequest(getCommand(req));
	}
	
	public boolean servicesRequest(String command){
		boolean isMatch = false;
    	if(command != null && command.trim().length()!=0){
    		if(command.startsWith("cd") || new WebAppHandlerHelper().isTreeCommand(command) || command.equals("zentaViaTreeType") || command.equals("wlst()") || command.startsWith("pwd(")){
    			isMatch = true;
    		}
    	}
    	return isMatch;
	}
}
