/*
 * Routes the command "dumpStack()" to a DumpStackHandler, which wraps that command's output in a
 * preformatted table cell.
 */
package zentavia.webapp.wlst;

import javax.servlet.http.HttpServletRequest;

public class DumpStackRequest extends WebAppWlstRequest
{    
        public DumpStackRequest()
        {       
            setHandler(new DumpStackHandler());
        }
   
        @Override
        public boolean servicesRequest(HttpServletRequest req)
        {
        	String webCommand = getCommand(req);
            // Web requests reuse the string check, so the browser path and the internal path
            // accept exactly the same command.
            return servicesRequest(webCommand);
        }
        
        @Override
        public boolean servicesRequest(String webCommand)
        {
        	boolean servicesRequest = false;
        	String WLST_DUMP_STACK_COMMAND = "dumpStack()";
        	
            // The match is exact, so a variant such as " dumpStack()" with a leading space is not
            // serviced.
            if (webCommand != null 
            		&& webCommand.trim().length() != 0 
            			&& webCommand.equals(WLST_DUMP_STACK_COMMAND) )
                servicesRequest = true;
            
            return servicesRequest;
        }
}
