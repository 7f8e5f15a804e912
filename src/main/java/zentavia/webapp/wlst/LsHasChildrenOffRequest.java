/*
 * Routes the command "zentaViaLsCHasChildrensOff" to a LsHasChildrenOffHandler. That handler
 * clears the session's hasChildren formatting flag and then reruns pwd().
 */
package zentavia.webapp.wlst;

import javax.servlet.http.HttpServletRequest;

public class LsHasChildrenOffRequest extends WebAppWlstRequest
{    
    public LsHasChildrenOffRequest()
    {       
        setHandler(new LsHasChildrenOffHandler());
    }
   
    @Override
    public boolean servicesRequest(HttpServletRequest req)
    {
    	String command = getCommand(req); 
            
        // Only an exact match returns true; null or blank commands return false.
        if (command != null
        			&& command.trim().length() != 0
                    && command.equals("zentaViaLsCHasChildrensOff") )
            return true;
        else
            return false;
    }
        
}
