/*
 * Routes commands to a CommandFormHandler, which draws the parameter form for a command signature.
 * It takes the web command "zentaViaGetCmdForm" and internal commands that start with
 * "internalCommandFormGet".
 */
package zentavia.webapp.wlst;

import javax.servlet.http.HttpServletRequest;

public class CommandFormRequest extends WebAppWlstRequest
{    
    public CommandFormRequest()
    {       
        setHandler(new CommandFormHandler());
    }
   
    @Override
    public boolean servicesRequest(HttpServletRequest req)
    {
    	String command = getCommand(req);
    	
        if (command != null
        		&& command.trim().length() != 0
                    && command.equals("zentaViaGetCmdForm") )
            return true;
        else
            return false;
    }
    
    @Override
    public boolean servicesRequest(String commandText)
    {
    	boolean servicesRequest = false;
    	    	
        // Unlike the web check, this one matches by prefix, so text after "internalCommandFormGet"
        // is still accepted. HelpHandler issues this internal request when it finds a Syntax line.
        if (commandText != null
        		&& commandText.trim().length() != 0
                    && commandText.startsWith(
        								"internalCommandFormGet") )
            servicesRequest = true;
        
        return servicesRequest;
    }

}
