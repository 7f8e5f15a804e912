/*
 * Runs print(pwd()) in the session's WLST interpreter and records the trimmed location as both
 * path and current dir. It then renders that location as breadcrumb links, each issuing cd to a
 * prefix of it, followed by a bookmark link.
 */
package zentavia.webapp.wlst;

import java.io.PrintWriter;
import java.io.StringWriter;

import zentavia.framework.ZentaViaServiceException;
import zentavia.framework.ZentaViaServiceFailureException;
import zentavia.webapp.framework.impl.WebAppRequestImpl;
import zentavia.webapp.framework.impl.WebAppResponseImpl;

/**
 * Keeps the current location in the session (its path and current dir) and shows it as a
 * breadcrumb, each step a link back to it.
 */
public class PrintPwdHandler extends WebAppWlstHandler {
	protected WebAppResponseImpl executeWebApp(WebAppRequestImpl wReq) throws ZentaViaServiceFailureException, ZentaViaServiceException {
		String pwd = exec("print(pwd())", false, usrSsn.getInterpreter()).getResult().trim();
		usrSsn.setPath(pwd);
		usrSsn.setCurrDir(pwd);

		final StringWriter sw = new StringWriter();
		final PrintWriter pw = new PrintWriter(sw);
		// treeEnd points just past the tree prefix. For serverConfig:/Servers/AdminServer it is
		// 14, so step is serverConfig:/ and the rest splits into Servers and AdminServer.
		int treeEnd = pwd.indexOf(":/") + 2;
		String step = pwd.substring(0, treeEnd);
		pw.print("<a style='" + BREAD_CRUMB_STYLE + "' href=\"?command=cd('" + step + "')\">" + escape(step) + "</a>");
		String[] names = pwd.substring(treeEnd).split("/");
		for (int i = 0; i < names.length; i++) {
			// A leading or doubled slash yields empty names, which are skipped.
			if (names[i].length() > 0) {
				step = step + (step.endsWith("/") ? "" : "/") + names[i];
				pw.print("<a style='" + BREAD_CRUMB_STYLE + "' href=\"?command=cd('" + escape(step) + "')\">"
						+ escape(names[i]) + "</a> / ");
			}
		}
		pw.println(" <a href='?command=" + ZENTAVIA_BOOKMARK_ADD + "'>[bookmark]</a>");

		WebAppResponseImpl wResp = new WebAppResponseImpl();
		wResp.setHasHtmlFormat(true);
		wResp.setHtmlFormat(sw.toString());
		wResp.setResult(pwd);
		return wResp;
	}
}
