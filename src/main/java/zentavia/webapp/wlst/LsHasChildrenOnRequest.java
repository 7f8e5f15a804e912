/*
 * Routes "zentaViaLsCHasChildrensOn" to a LsHasChildrenOnHandler. That handler sets hasChildren
 * formatting, optionally stores recurseDepth, and reruns pwd().
 */
package zentavia.webapp.wlst;

import javax.servlet.http.HttpServletRequest;

public class LsHasChildrenOnRequest extends WebAppWlstRequest
{    
    public LsHasChildrenOnRequest()
    {       
        setHandler(new LsHasChildrenOnHandler());
    }
   
    @Override
    public boolean servicesRequest(HttpServletRequest req)
    {
    	String command = getCommand(req); 
            
        // Only an exact match returns true; null or blank commands give false.
        if (command != null
                	&& command.trim().length() != 0
                		&& command.equals("zentaViaLsCHasChildrensOn") )
            return true;
        else
            return false;
    }   
}
