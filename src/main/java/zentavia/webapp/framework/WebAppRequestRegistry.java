/*
 * Maps an HTTP request, or an HTTP request plus an explicit command string, to a matching
 * framework request object.
 */
package zentavia.webapp.framework;

import javax.servlet.http.HttpServletRequest;

public interface WebAppRequestRegistry {
    
    public WebAppRequest lookup( HttpServletRequest request ) throws WebAppFrameworkException;
    
    public WebAppRequest lookup( HttpServletRequest request, String command ) throws
                 WebAppFrameworkException;
}
