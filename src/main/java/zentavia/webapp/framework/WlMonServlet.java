package zentavia.webapp.framework;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import zentavia.framework.ZentaViaServiceException;
import zentavia.monitor.ui.Util;
import zentavia.webapp.framework.impl.WebAppHandlerImpl;

/**
 * Obtains the value of a monitored attribute and writes it as the plain text output
 * of the HTTP request. The request must carry a valid session and specify values for
 * tree, path, and attribute.
 */
public class WlMonServlet extends ZentaViaServlet {
    
    public WlMonServlet() throws ZentaViaServiceException {
        super();
    }
    
    /**
     * Writes the attribute value as plain text. Requests without a valid session
     * get no output, with the status 401; errors are only printed to the stack trace.
     */
    public void service( HttpServletRequest request, HttpServletResponse response ) throws
                 IOException {        
        response.setContentType( "text/plain" );
        if (!request.isRequestedSessionIdValid()) {
            response.setStatus( HttpServletResponse.SC_UNAUTHORIZED );
            return;
        }

        PrintWriter writer = response.getWriter();
        String msg = null;
        try {

            msg = getData( request, response );
            writer.println( msg );
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * Executes the command for the requested attribute with the monitor interpreter
     * and returns the trimmed result, or an empty string if there is none.
     */
    protected String getData( HttpServletRequest request, HttpServletResponse response ) throws
                 IOException, ZentaViaServiceException {
        WebAppHandlerImpl impl = getHandler( request );
        String command = getCommand( request, impl );        
        String ret = impl.exec( command, false, impl.getUserSession().getMonitorInterpreter() ).getResult();
        
        impl.sysOutPrntLn( "attr/command name [" + request.getParameter( "attribute" ) + "]" +
                     " value [" + (ret != null ? ret.trim() : null) + "]" );
        if (ret != null) 
            return ret.trim();
         else
            return "";
    }
    
    /**
     * Builds the needed command from the tree, path and attribute request parameters.
     */
    protected String getCommand( HttpServletRequest request, WebAppHandlerImpl handler ) throws
                 ZentaViaServiceException {
        String tree = request.getParameter( "tree" );
        String path = request.getParameter( "path" );
        String attrName = request.getParameter( "attribute" );
        
        handler.sysOutPrntLn( "tree [" + tree + "] " + "path [" + path + "] " + "attr [" +
                     attrName + "]" );
        return Util.getCommand( tree, path, attrName );
    }
}
