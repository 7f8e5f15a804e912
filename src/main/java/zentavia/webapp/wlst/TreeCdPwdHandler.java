/*
 * Handles tree switches, cd and pwd commands, keeping the session's tree name in step and always
 * rendering the navigation info view. Ordinary commands first pass through the base handler, whose
 * response is discarded. treeCdPwdHandler then records any tree change and prints the navigation
 * output.
 */
package zentavia.webapp.wlst;

import java.io.PrintWriter;
import java.io.StringWriter;

import zentavia.framework.ZentaViaServiceException;
import zentavia.framework.ZentaViaServiceFailureException;
import zentavia.webapp.framework.impl.WebAppRequestImpl;
import zentavia.webapp.framework.impl.WebAppResponseImpl;

public class TreeCdPwdHandler extends WebAppWlstHandler {
	protected WebAppResponseImpl executeWebApp(WebAppRequestImpl wReq) throws ZentaViaServiceFailureException, ZentaViaServiceException
	{	
		String command = wReq.getCommand();
    	
    	// "wlst()" and commands starting with "zentaVia" skip the base exec, and the base response
    	// for other commands is not used.
    	if(!command.equals("wlst()") && !command.startsWith("zentaVia")){
    		super.executeWebApp(wReq);
    	}

    	WebAppResponseImpl wResp = new WebAppResponseImpl();
		
		final StringWriter sw = new StringWriter();
		final PrintWriter pw = new PrintWriter(sw);
		
		treeCdPwdHandler(command,pw);
    	
    	wResp.setHasHtmlFormat(true);
    	wResp.setHtmlFormat(sw.toString());
		wResp.setResult(sw.toString());
		
		return wResp;
	}

	protected void treeCdPwdHandler(String command, PrintWriter pw) throws ZentaViaServiceException {
		String treeString = getTreeString(command);
		
    	// A non-null tree string marks a tree-switching command, whose tree name is then stored in
    	// the session.
    	if(treeString!=null){
    		exec(command);
    		usrSsn.setTree(treeString);
    	}
    	if(command.equals("zentaViaTreeType")){
    		// A value that isn't an integer throws NumberFormatException, and an integer matching
    		// neither case switches nothing.
    		switch(Integer.parseInt(req.getParameter("zentaViaTreeTypeParamType"))){
    			case MBEAN_TREE:
    				exec("edit()");
    				usrSsn.setTree(getTreeString("edit()"));
    				break;
    			case JNDI_TREE:
    				exec("jndi()");
    				break;
    		}
    	}
    	// wlst() resets the navigation view to show all information.
    	if(command.equals("wlst()")){
    		usrSsn.setNavInfoView(NAV_INFO_ALL_VIEW);
    	}
    	
    	runInternalCommand("internalRequestNavInfo",pw);
	}
}
