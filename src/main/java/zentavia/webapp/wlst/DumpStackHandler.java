package zentavia.webapp.wlst;

import java.io.BufferedReader;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

import zentavia.framework.ZentaViaServiceException;
import zentavia.framework.ZentaViaServiceFailureException;
import zentavia.webapp.framework.impl.WebAppRequestImpl;
import zentavia.webapp.framework.impl.WebAppResponseImpl;

/**
 * This is a formatter that implements the classic WLST <code>dumpStack</code> command. A dumpStack
 * command is fired off before the formatter is called, and the formatter formats its output.
 * 
 *
 */
public class DumpStackHandler extends WebAppWlstHandler
{
        
    public DumpStackHandler() 
    {
        super();
    }
    
    /**
     * Sets html format which will be returned to the client.
     * 
     * @throws ZentaViaServiceFailureException 
     * @throws ZentaViaServiceException 
     */    
    @Override
    protected WebAppResponseImpl executeWebApp(WebAppRequestImpl webRequest) 
    			throws ZentaViaServiceFailureException, ZentaViaServiceException 
    {
    	// run dumpStack command and get result of that
        WebAppResponseImpl response = super.executeWebApp(webRequest);
        
        WebAppResponseImpl outputResponse = new WebAppResponseImpl();
        StringWriter stringWriter = new StringWriter();
        PrintWriter pw = new PrintWriter(stringWriter);
        
        LineNumberReader reader = new LineNumberReader(new BufferedReader(
        											new StringReader(response.getResult())));
        
        dumpStack(reader, pw);

        outputResponse.setHasHtmlFormat(true);
        outputResponse.setHtmlFormat(stringWriter.toString());
        
        outputResponse.setResult(stringWriter.toString());
        
        return outputResponse;
    }
    
    /**
     * This formats the command result and places it into output
     * @param reader
     * @param output
     * @throws ZentaViaServiceException
     */
    protected void dumpStack(LineNumberReader reader, PrintWriter output) throws ZentaViaServiceException
    {
        output.println("<tr><td><pre>");
        formatOutput(reader, output);
        output.println("</pre></td></tr>");
   	}
}
