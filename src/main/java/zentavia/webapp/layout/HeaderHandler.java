/*
 * Builds the header HTML returned to the servlet's layout step. It is written in this order: the
 * DynamicData skin and filter script, the stylesheet and script tags, a window.onload hook, then a
 * two-row table. The table holds the domain and server names, the tree links and the page links.
 * The names come from the session, as set for example by setServerDomainInSession.
 */
package zentavia.webapp.layout;

import java.io.PrintWriter;
import java.io.StringWriter;

import zentavia.framework.ZentaViaServiceException;
import zentavia.framework.ZentaViaServiceFailureException;
import zentavia.webapp.framework.DynamicData;
import zentavia.webapp.framework.impl.WebAppRequestImpl;
import zentavia.webapp.framework.impl.WebAppResponseImpl;
import zentavia.webapp.util.widgets.ListWidget;

/**
 * The top of every page: the skin, the scripts the pages call, and the links to the trees and the
 * console's pages.
 */
public class HeaderHandler extends LayoutHandler {

	protected WebAppResponseImpl executeWebApp(WebAppRequestImpl request)
			throws ZentaViaServiceFailureException, ZentaViaServiceException {
		StringWriter sw = new StringWriter();
		// Written into a string because the servlet takes the header as a response's HTML, not as
		// direct output.
		header(new PrintWriter(sw));
		return htmlResponse(sw.toString());
	}

	protected void header(PrintWriter out) {
		out.println(DynamicData.skin);
		out.println(DynamicData.filterScript);
		out.println("<link rel='stylesheet' type='text/css' href='" + ZENTAVIA_XP_THEME_CSS + "'/>");
		// Only entry 1 of ZENTAVIA_AUTO_COMPLETE_SCRIPTS is loaded here.
		String[] scripts = { ZENTAVIA_TOOLTIP_SCRIPT, ZENTAVIA_MENU_SCRIPT, ZENTAVIA_AUTO_COMPLETE_SCRIPTS[1],
				ZENTAVIA_DATE_TIME_PICKER_SCRIPT };
		for (int i = 0; i < scripts.length; i++) {
			out.println("<script language='JavaScript' src='" + scripts[i] + "'></script>");
		}
		// Assigning window.onload replaces any earlier handler set the same way on the page.
		out.println("<script language='JavaScript'>window.onload = function() { " + ZENTAVIA_MENUBAR_ONLOAD_COMMAND
				+ "; };</script>");

		ListWidget trees = new ListWidget();
		// Each link sends a WLST tree command such as "serverConfig()" as the command; these are
		// the same keys that the trees map in WebAppHandlerImpl resolves to tree names.
		trees.add(LABEL_TREE_DIABLO_SERVER_CONFIG, HREF_COMMAND + "serverConfig()");
		trees.add(LABEL_TREE_DIABLO_SERVER_RUNTIME, HREF_COMMAND + "serverRuntime()");
		trees.add(LABEL_TREE_DIABLO_DOMAIN_CONFIG, HREF_COMMAND + "domainConfig()");
		trees.add(LABEL_TREE_DIABLO_DOMAIN_RUNTIME, HREF_COMMAND + "domainRuntime()");
		trees.add(LABEL_TREE_DIABLO_CONFIG_EDIT, HREF_COMMAND + "edit()");
		trees.add("JNDI", HREF_COMMAND + "jndi()");
		trees.add(LABEL_TREE_PRE_DIABLO_CUSTOM, HREF_COMMAND + "custom()");

		ListWidget pages = new ListWidget();
		pages.add("Help", HREF_COMMAND_HELP);
		pages.add("History", HREF_COMMAND + ZENTAVIA_HISTORY);
		pages.add("Bookmarks", HREF_COMMAND + ZENTAVIA_BOOKMARK_LIST);
		pages.add("Monitor", HREF_COMMAND + ZENTAVIA_MONITOR);
		pages.add("Accessor", HREF_COMMAND + ZENTAVIA_ACCESS);
		pages.add("About", HREF_COMMAND + ZENTAVIA_ABOUT);
		pages.add("Disconnect", HREF_COMMAND_DISCONNECT);

		// The first row pairs the escaped domain and server names with the tree links; the second
		// row puts the page links under the trees, after an empty cell.
		out.println("<table class='widget'><tr><td><b>" + escape(usrSsn.getDomainName()) + " / "
				+ escape(usrSsn.getServerName()) + "</b></td><td>" + trees.getHtml() + "</td></tr><tr><td/><td>"
				+ pages.getHtml() + "</td></tr></table>");
	}
}
