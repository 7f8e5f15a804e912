/*
 * Turns servlet requests into framework request objects by delegating to the shared registry
 * instance, and keeps one web session object per HTTP session under a fixed attribute name.
 */
package zentavia.webapp.framework;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import zentavia.webapp.framework.impl.WebAppRequestRegistryImpl;

public class WebAppFrameworkFactory {
    
    protected static final String SESSION_OBJECT_NAME = "sessionObjectName";
    
    public static WebAppRequest createRequest( HttpServletRequest request ) throws
                 WebAppFrameworkException {
        return getRegistry().lookup( request );
    }
    
    public static WebAppRequest createRequest( HttpServletRequest request, String command ) throws
                 WebAppFrameworkException {
        return getRegistry().lookup( request, command );
    }
    
    protected static WebAppRequestRegistry getRegistry() {
        return WebAppRequestRegistryImpl.getInstance();
    }
    
    protected static ZentaViaWebappSession getUserSession( HttpServletRequest httpRequest ) {
        ZentaViaWebappSession session = null;
        // getSession(true) creates an HTTP session if none exists, so httpSession is not null
        // here. A new session, or one without the attribute, gets a fresh ZentaViaWebappSession
        // stored under SESSION_OBJECT_NAME. Later calls in the same session return that stored
        // instance.
        HttpSession httpSession = httpRequest.getSession( true );
        
        if ((httpSession.isNew()) || (httpSession.getAttribute( SESSION_OBJECT_NAME ) == null)) {
            session = new ZentaViaWebappSession();
            httpSession.setAttribute( SESSION_OBJECT_NAME, session );
        } else
            session = (ZentaViaWebappSession)httpSession.getAttribute( SESSION_OBJECT_NAME );

        return session;
    }
}
