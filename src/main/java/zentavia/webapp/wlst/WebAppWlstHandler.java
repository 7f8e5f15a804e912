/*
 * Runs the request's command through exec and returns the raw result, plus an HTML rendering of it
 * wrapped in a table row. Subclasses override executeWebApp and reuse the inherited exec and
 * output helpers.
 */
package zentavia.webapp.wlst;

import java.io.BufferedReader;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

import zentavia.framework.ZentaViaServiceException;
import zentavia.framework.ZentaViaServiceFailureException;
import zentavia.webapp.framework.impl.WebAppHandlerImpl;
import zentavia.webapp.framework.impl.WebAppRequestImpl;
import zentavia.webapp.framework.impl.WebAppResponseImpl;
import zentavia.wlst.WlstResponse;

public class WebAppWlstHandler extends WebAppHandlerImpl {
	protected WebAppResponseImpl executeWebApp(WebAppRequestImpl wReq) throws ZentaViaServiceFailureException, ZentaViaServiceException {
		WlstResponse resp = exec(wReq.getCommand());
		WebAppResponseImpl wResp = new WebAppResponseImpl();
		
		wResp.setResult(resp.getResult());
		
		final StringWriter sw = new StringWriter();
		final PrintWriter pw = new PrintWriter(sw);
		
		// The result is re-read line by line so formatOutput can render it inside a single table
		// cell.
		LineNumberReader lnr = new LineNumberReader(new BufferedReader(new StringReader(resp.getResult())));
		
		pw.println("<tr><td>");
		formatOutput(lnr,pw,true);
		pw.println("</td></tr>");
		
    	wResp.setHasHtmlFormat(true);
    	wResp.setHtmlFormat(sw.toString());
    	
    	return wResp;
	}
}
