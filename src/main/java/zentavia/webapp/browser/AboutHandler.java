/*
 * Writes one details table into the page. The console version comes from constants, the build time
 * and change info from the ZentaVia properties, and the server and domain from the user session.
 * The WebLogic version is read by running print version in the session's interpreter.
 */
package zentavia.webapp.browser;

import java.io.PrintWriter;
import java.util.Properties;

import zentavia.framework.ZentaViaServiceException;

/**
 * Version, build time and change information of the console, and the server it is connected to.
 */
public class AboutHandler extends BrowserHandler {

	protected void browser(PrintWriter out) throws ZentaViaServiceException {
		Properties info = getZentaViaProperties();
		out.println("<tr><td><table class='details' cellpadding='2' cellspacing='2'>");
		// Every value written into the HTML first passes through escape.
		out.println("<tr><th>ZentaVia</th><td>version " + ZENTAVIA_MAJOR_VERSION + "." + ZENTAVIA_MINOR_VERSION
				+ ", built on " + escape(info.getProperty(ZENTAVIA_PROPERTY_BUILD_TIME)) + "</td></tr>");
		out.println("<tr><th>Changes</th><td>" + escape(info.getProperty(ZENTAVIA_PROPERTY_VERSION_CHANGE_INFO))
				+ "</td></tr>");
		out.println("<tr><th>Server</th><td>" + escape(usrSsn.getServerName()) + "</td></tr>");
		out.println("<tr><th>Domain</th><td>" + escape(usrSsn.getDomainName()) + "</td></tr>");
		out.println("<tr><th>WebLogic</th><td>" + escape(exec("print version", false, usrSsn.getInterpreter())
				.getResult().trim()) + "</td></tr>");
		out.println("</table></td></tr>");
	}
}
