/*
 * Adapts the WebAppHandlerImpl flow to page output: executeWebApp collects whatever the subclass's
 * browser method prints and wraps it as one HTML response.
 */
package zentavia.webapp.browser;

import java.io.PrintWriter;
import java.io.StringWriter;

import zentavia.framework.ZentaViaServiceException;
import zentavia.framework.ZentaViaServiceFailureException;
import zentavia.webapp.framework.impl.WebAppHandlerImpl;
import zentavia.webapp.framework.impl.WebAppRequestImpl;
import zentavia.webapp.framework.impl.WebAppResponseImpl;

/**
 * Base of the console's own pages: the page is what browser() writes.
 */
public abstract class BrowserHandler extends WebAppHandlerImpl {

	protected WebAppResponseImpl executeWebApp(WebAppRequestImpl request)
			throws ZentaViaServiceFailureException, ZentaViaServiceException {
		StringWriter sw = new StringWriter();
		browser(new PrintWriter(sw));
		return htmlResponse(sw.toString());
	}

	/**
	 * Prints nothing by default, so a subclass that does not override it yields an empty page.
	 */
	protected void browser(PrintWriter out) throws ZentaViaServiceException {
	}
}
