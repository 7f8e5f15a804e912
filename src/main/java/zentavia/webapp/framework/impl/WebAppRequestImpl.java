/*
 * Base web request that wraps a servlet request, takes its command from the "command" parameter
 * and holds the user's web session. The registry keeps one instance as a prototype, calls
 * servicesRequest to match, then calls createRequest for a fresh object of the same runtime class,
 * so subclasses inherit the creation logic. This base matches every HTTP request and never matches
 * an explicit command string.
 */
package zentavia.webapp.framework.impl;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import zentavia.framework.FrameworkConstants;
import zentavia.framework.impl.ZentaViaRequestImpl;
import zentavia.webapp.framework.WebAppFrameworkException;
import zentavia.webapp.framework.WebAppRequest;
import zentavia.webapp.framework.ZentaViaWebappSession;
import zentavia.wlst.WLSTConstants;

public class WebAppRequestImpl extends ZentaViaRequestImpl implements WebAppRequest,
        FrameworkConstants, WLSTConstants {
    protected HttpServletRequest httpRq = null;

    protected ZentaViaWebappSession session = null;

    public WebAppRequestImpl() {
        super();
        // Each instance, including each one made by createRequest, gets its own WebAppHandlerImpl,
        // which the logging calls here and in the registry cast back to.
        setHandler( new WebAppHandlerImpl() );
    }

    public HttpServletRequest getHttpServletRequest() {
        return httpRq;
    }

    public String getHttpParameter( String name ) {
        // httpRq is null until setHttpServletRequest is called, so these accessors throw
        // NullPointerException before that.
        return getHttpServletRequest().getParameter( name );
    }

    public Enumeration getHttpParamterNames() {
        return getHttpServletRequest().getParameterNames();
    }

    public String[] getParameterValues( String key ) {
        return getHttpServletRequest().getParameterValues( key );
    }

    public WebAppRequest createRequest() throws WebAppFrameworkException {
        try {
            // Reflection builds the runtime subclass, so each subclass needs an accessible
            // no-argument constructor. Otherwise the reflective exception is wrapped in
            // WebAppFrameworkException.
            return (WebAppRequest) getClass().newInstance();
        } catch (IllegalAccessException e) {
            throw new WebAppFrameworkException( e.getMessage(), e );
        } catch (InstantiationException e) {
            throw new WebAppFrameworkException( e.getMessage(), e );
        }
    }

    /**
     * always false for webapp request
     */
    public boolean servicesRequest( String command ) {
        return false;
    }

    /**
     * Always true: the base web request services any HTTP request.
     */
    public boolean servicesRequest( HttpServletRequest rq ) {
        return true;
    }

    public void setHttpServletRequest( HttpServletRequest httpRq ) {
        this.httpRq = httpRq;
        // Binding a servlet request also overwrites the command with its "command" parameter. A
        // caller wanting another command must call setCommand afterwards, as the two-argument
        // registry lookup does.
        setCommand( httpRq );
    }

    protected void setCommand( HttpServletRequest httpRq ) {
        String command = httpRq.getParameter( "command" );
        ((WebAppHandlerImpl) getHandler()).sysOutPrntLn( "command set to [" + command +
                "]" );
        setCommand( command );
    }

    protected String getCommand( HttpServletRequest httpRq ) {
        return httpRq.getParameter( "command" );
    }

    public void setSession( ZentaViaWebappSession session ) {
        this.session = session;
    }

    public ZentaViaWebappSession getSession() {
        return this.session;
    }

}
