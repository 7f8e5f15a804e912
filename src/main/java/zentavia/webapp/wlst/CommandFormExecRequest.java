/*
 * Routes a web request to a CommandFormExecHandler when its command is exactly
 * "zentaViaExecCmdForm". That is the value the generated command form submits in its hidden
 * command field.
 */
package zentavia.webapp.wlst;

import javax.servlet.http.HttpServletRequest;

public class CommandFormExecRequest extends WebAppWlstRequest
{    
        public CommandFormExecRequest()
        {       
            setHandler(new CommandFormExecHandler());
        }
   
        @Override
        public boolean servicesRequest(HttpServletRequest req)
        {
        	String command = getCommand(req);
            
            // A null or blank command fails before the exact, case-sensitive comparison.
            if (command != null
            		&& command.trim().length() != 0
                        && command.equals("zentaViaExecCmdForm") )
                return true;
            else
                return false;
        }
        
}
