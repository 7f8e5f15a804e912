/*
 * Per-user web UI state kept in the HTTP session: the bottom-frame content mode, the navigation
 * info view and the servlet config, each with a plain getter and setter. The two int modes start
 * at inherited constants. The protected constructor limits creation to this package and
 * subclasses, as in the factory's getUserSession.
 */
package zentavia.webapp.framework;

import javax.servlet.ServletConfig;

import zentavia.framework.ZentaViaSession;

public class ZentaViaWebappSession extends ZentaViaSession {
    
    protected int bottomFrameContent = BOTTOM_FRAME_COMMAND_OUTPUT;
    protected int navInfoView = NAV_INFO_ALL_VIEW;
    protected ServletConfig servletConfig = null;
    
    protected ZentaViaWebappSession() {
    }
    
    public int getBottomFrameContent() {
        return this.bottomFrameContent;
    }
    
    public void setBottomFrameContent( int bottomFrameContent ) {
        this.bottomFrameContent = bottomFrameContent;
    }
    
    public int getNavInfoView() {
        return this.navInfoView;
    }
    
    public void setNavInfoView( int view ) {
        this.navInfoView = view;
    }
    
    public ServletConfig getServletConfig() {
        return this.servletConfig;
    }
    
    public void setServletConfig( ServletConfig cfg ) {
        this.servletConfig = cfg;
    }
}
