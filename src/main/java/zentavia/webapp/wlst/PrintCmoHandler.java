/*
 * Runs print(cmo) in the session's WLST interpreter, stores the trimmed output as the session's
 * cmo, and returns it both as the plain result and as one HTML table row.
 */
package zentavia.webapp.wlst;

import zentavia.framework.ZentaViaServiceException;
import zentavia.framework.ZentaViaServiceFailureException;
import zentavia.webapp.framework.impl.WebAppRequestImpl;
import zentavia.webapp.framework.impl.WebAppResponseImpl;

/**
 * Keeps the current MBean (cmo) in the session and shows it.
 */
public class PrintCmoHandler extends WebAppWlstHandler {
	protected WebAppResponseImpl executeWebApp(WebAppRequestImpl wReq) throws ZentaViaServiceFailureException, ZentaViaServiceException {
		// print adds a line break after the MBean, and trim drops it so the stored cmo is the bare
		// name.
		String cmo = exec("print(cmo)", false, usrSsn.getInterpreter()).getResult().trim();
		usrSsn.setCmo(cmo);

		WebAppResponseImpl wResp = new WebAppResponseImpl();
		wResp.setHasHtmlFormat(true);
		// The row reads getCurrentMBean from the session after setCmo above has stored the new
		// value.
		wResp.setHtmlFormat("<tr><td><b>cmo</b>: " + escape(usrSsn.getCurrentMBean()) + "</td></tr>");
		wResp.setResult(cmo);
		return wResp;
	}
}
