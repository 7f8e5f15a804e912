/*
 * Framework request that also exposes the underlying servlet request and carries the per-user web
 * session set on it.
 */
package zentavia.webapp.framework;

import javax.servlet.http.HttpServletRequest;

import zentavia.framework.ZentaViaRequest;

public interface WebAppRequest extends ZentaViaRequest {
    
    public HttpServletRequest getHttpServletRequest();
    
    public void setSession( ZentaViaWebappSession session );
    
    public ZentaViaWebappSession getSession();
}
