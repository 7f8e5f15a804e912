/*
 * Lazily builds one shared registry holding a prototype of each request type, then resolves each
 * HTTP request by asking every prototype whether it services it. Prototypes are scanned in
 * registration order, and each match replaces the previous one, so the last match wins. The base
 * WebAppRequestImpl is registered first and matches any HTTP request, acting as the fallback. A
 * match yields a fresh instance from createRequest, bound to the servlet request.
 */
package zentavia.webapp.framework.impl;

import java.util.LinkedList;
import java.util.ListIterator;

import javax.servlet.http.HttpServletRequest;

import zentavia.webapp.browser.AboutRequest;
import zentavia.webapp.browser.BookmarkAddRequest;
import zentavia.webapp.browser.BookmarkClearRequest;
import zentavia.webapp.browser.BookmarkGetRequest;
import zentavia.webapp.browser.BookmarkListRequest;
import zentavia.webapp.browser.HistoryClearRequest;
import zentavia.webapp.browser.HistoryRequest;
import zentavia.webapp.browser.RequestHistoryClearRequest;
import zentavia.webapp.browser.ValidateLoginRequest;
import zentavia.webapp.framework.WebAppFrameworkException;
import zentavia.webapp.framework.WebAppRequest;
import zentavia.webapp.framework.WebAppRequestRegistry;
import zentavia.webapp.layout.BottomFrameRequest;
import zentavia.webapp.layout.FooterRequest;
import zentavia.webapp.layout.HeaderRequest;
import zentavia.webapp.layout.NavBarRequest;
import zentavia.webapp.layout.NavInfoRequest;
import zentavia.webapp.monitor.ChartPanelRequest;
import zentavia.webapp.monitor.MonitorRequest;
import zentavia.webapp.wldf.AccessorRequest;
import zentavia.webapp.wlst.CommandFormExecRequest;
import zentavia.webapp.wlst.CommandFormRequest;
import zentavia.webapp.wlst.DumpStackRequest;
import zentavia.webapp.wlst.HelpRequest;
import zentavia.webapp.wlst.LsHasChildrenOffRequest;
import zentavia.webapp.wlst.LsHasChildrenOnRequest;
import zentavia.webapp.wlst.PrintCmoRequest;
import zentavia.webapp.wlst.PrintPwdRequest;
import zentavia.webapp.wlst.ScriptRequest;
import zentavia.webapp.wlst.SetRequest;
import zentavia.webapp.wlst.TreeCdPwdRequest;
import zentavia.webapp.wlst.WebAppWlstLsRequest;
import zentavia.webapp.wlst.WebAppWlstRequest;

public class WebAppRequestRegistryImpl implements WebAppRequestRegistry {

    /**
     * Shared across all callers and filled by populate when getInstance first creates the
     * registry. The lookups then iterate it without locking.
     */
    protected static LinkedList requests = new LinkedList();

    protected static WebAppRequestRegistryImpl registry = null;

    protected WebAppRequestRegistryImpl() {
    }

    public static synchronized WebAppRequestRegistry getInstance() {
        // The synchronized check makes concurrent first calls create one registry and fill the
        // list once. Without it, two threads could each add every prototype, duplicating entries.
        if (registry == null) {
            registry = new WebAppRequestRegistryImpl();
            populate();
        }
        return registry;
    }

    /**
     * Populates the list of WebAppRequest implementations.
     */
    protected static void populate() {
        // Framework prototypes go in first so user prototypes added after them override their
        // matches, since lookup keeps the last match.
        frameworkPopulate();
        userPopulate();
    }

    protected static void userPopulate() {
        // Order matters here: when two prototypes service the same request, the one added later
        // wins.
        requests.add( new WebAppWlstLsRequest() );
        requests.add( new NavBarRequest() );
        requests.add( new HelpRequest() );
        requests.add( new LsHasChildrenOnRequest() );
        requests.add( new LsHasChildrenOffRequest() );
        requests.add( new SetRequest() );
        requests.add( new PrintPwdRequest() );
        requests.add( new CommandFormRequest() );
        requests.add( new CommandFormExecRequest() );
        requests.add( new DumpStackRequest() );
        requests.add( new PrintCmoRequest() );
        requests.add( new ScriptRequest() );
        requests.add( new TreeCdPwdRequest() );
        requests.add( new MonitorRequest() );
        requests.add( new ChartPanelRequest() );
        requests.add( new NavInfoRequest() );
        requests.add( new HeaderRequest() );
        requests.add( new FooterRequest() );
        requests.add( new BottomFrameRequest() );
        requests.add( new AboutRequest() );
        requests.add( new HistoryRequest() );
        requests.add( new HistoryClearRequest() );
        requests.add( new BookmarkAddRequest() );
        requests.add( new BookmarkGetRequest() );
        requests.add( new BookmarkListRequest() );
        requests.add( new BookmarkClearRequest() );
        requests.add( new RequestHistoryClearRequest() );
        requests.add( new ValidateLoginRequest() );
        requests.add( new AccessorRequest() );
    }

    protected static void frameworkPopulate() {
        // Because this prototype services every HTTP request, the one-argument lookup cannot fail
        // while it is registered.
        requests.add( new WebAppRequestImpl() );
        requests.add( new WebAppWlstRequest() );
    }

    public WebAppRequest lookup( HttpServletRequest httpRequest )
            throws WebAppFrameworkException {
        WebAppRequestImpl toret = null;

        // the last registered request that services the HTTP request wins
        ListIterator i = requests.listIterator();
        while (i.hasNext()) {
            // Every registered element must extend WebAppRequestImpl, or this cast throws
            // ClassCastException.
            WebAppRequestImpl element = (WebAppRequestImpl) i.next();
            if (element.servicesRequest( httpRequest )) {
                // Each match creates and binds a new instance, even one a later match replaces.
                // Example: if entries 0 and 5 both match, two instances are built and the one from
                // entry 5 is returned.
                toret = (WebAppRequestImpl) element.createRequest();
                toret.setHttpServletRequest( httpRequest );
            }
        }

        // Reached only if no prototype matched the HTTP request.
        if (toret == null) {
            throw new WebAppFrameworkException(
                    "Registry does not contain WebAppRequest for user request. Request query string [" +
                            httpRequest.getQueryString() + "]" );
        }
        
        ((WebAppHandlerImpl)toret.getHandler()).sysOutPrntLn( "Web request, using handler [" + toret.getClass().getName() + "] " );
        
        return toret;
    }
    
     public WebAppRequest lookup( HttpServletRequest httpRequest, String command )
            throws WebAppFrameworkException {
        WebAppRequestImpl toret = null;

        ListIterator i = requests.listIterator();
        while (i.hasNext()) {
            WebAppRequestImpl element = (WebAppRequestImpl) i.next();
            // Matching is on the command string rather than the HTTP request. The base prototype
            // returns false here, so this lookup throws when no registered prototype claims the
            // command.
            if (element.servicesRequest( command )) {
                toret = (WebAppRequestImpl) element.createRequest();
                toret.setHttpServletRequest( httpRequest );
                // setHttpServletRequest has just set the command from the "command" parameter, and
                // this call replaces it with the explicit command.
                toret.setCommand( command );
            }
        }

        if (toret == null) {
            throw new WebAppFrameworkException(
                    "Registry does not contain WebAppRequest for user request. Request query string [" +
                            httpRequest.getQueryString() + "]" );
        }
        
        ((WebAppHandlerImpl)toret.getHandler()).sysOutPrntLn( "Internal request, using handler [" + toret.getClass().getName() + "] " );
        
        return toret;
    }
}
