/*
 * Routes any command that begins with "help" to a HelpHandler, which turns the help output into
 * linked HTML and parameter forms.
 */
package zentavia.webapp.wlst;

import javax.servlet.http.HttpServletRequest;

public class HelpRequest extends WebAppWlstRequest
{    
        public HelpRequest()
        {       
            setHandler(new HelpHandler());
        }
   
        @Override
        public boolean servicesRequest(HttpServletRequest req)
        {
        	String webCommand = getCommand(req);
            return servicesRequest(webCommand);
        }
        
        @Override
        public boolean servicesRequest(String webCommand)
        {
        	boolean servicesRequest = false;
        	        	
            // This is a prefix match, so "help()", "help('all')" and "help('*')" all qualify.
            // These include the links that HelpHandler's header produces.
            if (webCommand != null
            		&& webCommand.trim().length() != 0
                    && webCommand.startsWith("help") )
                servicesRequest = true;
            
            return servicesRequest;
        }
}
