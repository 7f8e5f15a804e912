/*
 * Builds the navigation info page for the current tree position. executeWebApp may update the
 * session's all-instance-view flag from the list/table toggle and records displayingInstance. It
 * then has navInfo write into a buffer that becomes the response's HTML and result. navInfo prints
 * the nav bar, the tab row and the data section. navInfoTab and navInfoAllData both read
 * displayingInstance and the session view state, so the field must be set before navInfo runs. The
 * All view shows children, attributes and operations either grouped, or as a table with one cell
 * per child, reached by changing into each child in turn.
 */
package zentavia.webapp.layout;

import java.io.BufferedReader;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import zentavia.framework.ZentaViaServiceException;
import zentavia.framework.ZentaViaServiceFailureException;
import zentavia.webapp.framework.impl.WebAppRequestImpl;
import zentavia.webapp.framework.impl.WebAppResponseImpl;
import zentavia.webapp.util.Tooltip;
import zentavia.webapp.util.widgets.TabWidget;

public class NavInfoHandler extends LayoutHandler {
	/**
	 * Set on every call: true where isInstance() is false.
	 */
	boolean displayingInstance = false;
	
	protected WebAppResponseImpl executeWebApp(WebAppRequestImpl req)
		throws ZentaViaServiceFailureException, ZentaViaServiceException {
		WebAppResponseImpl resp = new WebAppResponseImpl();	
		
		// Only the toggle command changes the flag: exactly "true" turns table view on, and any
		// other or missing value turns it off. Other commands leave the flag as it is.
		String command = req.getHttpParameter("command");
		if ((command!=null) && command.equals("zentaViaInfoAllInstanceView")) {
			String zentaViaInfoAllInstanceViewStr = req.getHttpParameter("zentaViaInfoAllInstanceViewAction");
			if ((zentaViaInfoAllInstanceViewStr != null) && (zentaViaInfoAllInstanceViewStr.equals("true"))) {
				usrSsn.setAllInstanceView(true);
			} else {
				usrSsn.setAllInstanceView(false);
			}
		}
		
		// True when isInstance() is false. Table view and its toggle both require it.
		displayingInstance = !isInstance();
		
		StringWriter tmp = new StringWriter();
		PrintWriter tmpOut = new PrintWriter(tmp);
		navInfo(req.getCommand(), tmpOut);
		resp.setHasHtmlFormat(true);
		resp.setHtmlFormat(tmp.toString());
		resp.setResult(tmp.toString());
		return resp;
	}
	
	protected void navInfo(String command, PrintWriter out) throws ZentaViaServiceException {
		// Same one-shot pattern as the nav bar: clearing the flag makes a repeat call print
		// nothing.
		if (!usrSsn.isPrintNavInfo()) {
			return;
		}
		usrSsn.setPrintNavInfo(false);	
		
		// The nav bar's HTML, obtained through the internalNavBar command, is printed first.
		out.println(internalRequest("internalNavBar"));
		// "wlst()" forces the All view before the tabs render, so the All tab appears selected and
		// any earlier detailed view is dropped.
		if (command.equals("wlst()")) {
			usrSsn.setNavInfoView(NAV_INFO_ALL_VIEW);
		}
		
		navInfoTab(command, out);
		navInfoData(command, out);
	}
	
	protected void navInfoData(String command, PrintWriter out) throws ZentaViaServiceException{
		// 1: children view, 2: attribute view, 3: operation view, otherwise all view
		switch (usrSsn.getNavInfoView()) {
		  case NAV_INFO_CHILDREN_VIEW:
			  runInternalCommand("ls('c')", out);
			  return;
		  case NAV_INFO_ATTRIBUTE_VIEW:
			  runInternalCommand("ls('a')", out);
			  return;
		  case NAV_INFO_OPERATION_VIEW:
			  runInternalCommand("ls('o')", out);
			  return;
		  default:
			  // navInfoAllData stores the All view again, which replaces any unrecognised stored
			  // view value for later requests.
			  navInfoAllData(command, out);
			  return;
		}
	}
	
	protected void navInfoAllData(String command, PrintWriter out)  throws ZentaViaServiceException {
		usrSsn.setNavInfoView(NAV_INFO_ALL_VIEW);
		
		out.println("<tr align='top:0%'><td style='vertical-align:top;' colSpan='3'>");
		
		out.println("<table cellpadding='0' cellspacing='0' class='details' border='1' width='100%'>");
		// Table view needs both the session flag and displayingInstance; otherwise the grouped
		// view is used even when the flag is on.
		if  (usrSsn.isAllInstanceView() && displayingInstance) {
			navInfoTableView(command, out);
		} else {
			navInfoAllGroupView(command, out);
		}
		out.println("</table>");
		
		out.println("</td></tr>");
	}

	/**
	 * Writes one row with two cells: children on the left, and attributes above operations on the
	 * right.
	 */
	protected void navInfoAllGroupView(String command, PrintWriter out) throws ZentaViaServiceException {
		out.println("<tr align='top:0%'><td style='vertical-align:top;'>");
		out.println("<table cellpadding='0' cellspacing='0' class='details' border='1' width='100%'>");
		out.println("<tr align='top:0%'><td>");
		runInternalCommand("ls('c')", out);
		out.println("</td></tr>");
		out.println("</table>");
		out.println("</td>");
		
		out.println("<td style='vertical-align:top;'>");
		out.println("<table  cellpadding='0' cellspacing='0' class='details' border='1' align='top:0%' width='100%'>");
		out.println("<tr align='top:0%'><td style='vertical-align:top;'>");
		runInternalCommand("ls('a')", out);
		out.println("</td></tr>");
		
		out.println("<tr align='top:0%'><td style='vertical-align:top;'>");
		runInternalCommand("ls('o')", out);
		out.println("</td></tr>");

		out.println("</table>");
		out.println("</td></tr>");
		
	}
	
	
	/**
	 * Walks the ls('c') output and gives each child its own cell in a single table row. For each
	 * child it changes into the child, lists its attributes, then changes back with cd('..'). That
	 * return must follow each cd so that the next child name resolves from the parent.
	 */
	protected void navInfoTableView(String command, PrintWriter out) throws ZentaViaServiceException {
		out.println("<tr align='top:0%'><td style='vertical-align:top;'>");
		
		String resultString = this.exec("ls('c')").getResult();
	
		LineNumberReader lineReader = new LineNumberReader(new BufferedReader(new StringReader(resultString)));
		
		String line = readLine(lineReader);
		Map lsParams = new HashMap();		
		lsParams.put("zentaviaLsParamDisplayName", "false");
		lsParams.put("zentaviaLsParamDisplayFilter", "true");
		
		Map firstLsParams = new HashMap();		
		firstLsParams.put("zentaviaLsParamDisplayFilter", "true");

		String TABLE = "<table cellpadding='0' cellspacing='0' class='details' border='1' width='100%'>";
		String TR="<tr align='top:0%'>";
		
		out.println(TABLE + "\n" + TR);
		boolean firstTime = true;
		
		String name = "";
		while (line != null) {
			// Splitting on single whitespace leaves empty tokens for runs of spaces, so only
			// non-empty tokens are counted. In "dr--   Server1", the second non-empty token is
			// "Server1". A line with one word plus padding passes the length check but renders
			// nothing.
			String[] words = line.split("\\s");
			if (words.length >= 2) {
				int itemCnt=0;
				
				for (int ii=0; ii < words.length; ii++) {
					String subSystem = words[ii].trim();
					if (subSystem.length()>0) {
						itemCnt++;
						// the second word of each line is the child name
						if (itemCnt==2) {
							name = subSystem;
							exec("cd('" + name + "')");
							out.println("<td style='vertical-align:top;'> " + TABLE + "\n" + TR);							 	
							out.println("<td style='vertical-align:top;'>&nbsp;&nbsp;<a href=?command=cd('" + name + "')>" + name + "</a></td></tr>" + TR + "<td>");
							// Only the first child's attribute list is rendered without the
							// display-name setting of "false"; every later child gets it.
							if (!firstTime) {
								runInternalCommand("ls('a')", out, lsParams);
							} else {
								runInternalCommand("ls('a')", out, firstLsParams);
								firstTime = false;
							}
							out.println("</td></tr></table>");
							exec("cd('..')");
						}
					}
				}
			}
			line = readLine(lineReader);
		} // end of while
		// Closes the one row opened before the loop; with no children the row is empty.
		out.println("</tr>");
			
		out.println("</table>");
		
		out.println("</td></tr>");
	}
	
	
	protected void navInfoTab(String command, PrintWriter out) throws ZentaViaServiceException {
		TabWidget  tabWidget = new TabWidget();
		TabWidget  moreTabWidget=null;
		
		
		// "On" or "Off" updates the session tooltip flag; any other value, or none, keeps the
		// current setting.
		String  showManualTooltip = req.getParameter("showManualTooltip");

		if ((showManualTooltip != null) && (showManualTooltip.equals("On"))) {
			usrSsn.setShowLsManualTooltip(true);
		} else if ((showManualTooltip != null) && (showManualTooltip.equals("Off"))) {
			usrSsn.setShowLsManualTooltip(false);
		}
		
		TabWidget lsManualTabWidget = new TabWidget();
		
		lsManualTabWidget.setCellWidth("30px");
		lsManualTabWidget.addStartHtml("<span " + Tooltip.getVariableHeightTooltipAttributes("Tooltip is displayed for children, attribute and operation") + ">" + "&nbsp;&nbsp;Show manual tooltip</span>");		
		// The third argument is true for the tab that matches the current state, so exactly one of
		// Off/On is marked.
		if (usrSsn.isShowLsManualTooltip()) {
			lsManualTabWidget.add("Off", "?command=wlst()&showManualTooltip=Off", false);
			lsManualTabWidget.add("On", "?command=wlst()&showManualTooltip=On", true);
		} else {
			lsManualTabWidget.add("Off", "?command=wlst()&showManualTooltip=Off", true);
			lsManualTabWidget.add("On", "?command=wlst()&showManualTooltip=On", false);
		}
		

		// The cases mirror navInfoData, and each one marks its own tab. Only the default (All)
		// case creates the list/table toggle widget.
		switch (usrSsn.getNavInfoView()) {
		  case 	NAV_INFO_CHILDREN_VIEW:
			  tabWidget.add("All", "?command=wlst()", false, "Summary view of tree children, attribute and operation");
			  tabWidget.add("Children", "?command=ls('c')", true, "Detailed children view. It displays manual information of each child");
			  tabWidget.add("Attribute", "?command=ls('a')", false, "Detailed attribute view. It displays manual information of each attribute. Use it to undersand the functionality of the attributes.");
			  tabWidget.add("Operation", "?command=ls('o')", false, "Detailed operation view.");
			  break;
		  case 	NAV_INFO_ATTRIBUTE_VIEW:
			  tabWidget.add("All", "?command=wlst()", false, "Summary view of tree children, attribute and operation");
			  tabWidget.add("Children", "?command=ls('c')", false, "Detailed children view. It displays manual information of each child");
			  tabWidget.add("Attribute", "?command=ls('a')", true, "Detailed attribute view. It displays manual information of each attribute. Use it to undersand the functionality of the attributes.");
			  tabWidget.add("Operation", "?command=ls('o')", false, "Detailed operation view.");
			  break;
		  case 	NAV_INFO_OPERATION_VIEW:
			  tabWidget.add("All", "?command=wlst()", false, "Summary view of tree children, attribute and operation");
			  tabWidget.add("Children", "?command=ls('c')",  false, "Detailed children view. It displays manual information of each child");
			  tabWidget.add("Attribute", "?command=ls('a')", false, "Detailed attribute view. It displays manual information of each attribute. Use it to undersand the functionality of the attributes.");
			  tabWidget.add("Operation", "?command=ls('o')", true, "Detailed operation view.");
			  break;
		  default:
			  tabWidget.add("All", "?command=wlst()", true, "Summary view of tree children, attribute and operation");
			  tabWidget.add("Children", "?command=ls('c')",  false, "Detailed children view. It displays manual information of each child");
			  tabWidget.add("Attribute", "?command=ls('a')",  false, "Detailed attribute view. It displays manual information of each attribute. Use it to undersand the functionality of the attributes.");						
			  tabWidget.add("Operation", "?command=ls('o')", false, "Detailed operation view.");		
			  moreTabWidget = new TabWidget();

			  if (usrSsn.isAllInstanceView()) {
				  moreTabWidget.add("List view", "?command=zentaViaInfoAllInstanceView&zentaViaInfoAllInstanceViewAction=false", false);
				  moreTabWidget.add("Table view", "?command=zentaViaInfoAllInstanceView&zentaViaInfoAllInstanceViewAction=true",  true);
			  } else {		  
				  moreTabWidget.add("List view", "?command=zentaViaInfoAllInstanceView&zentaViaInfoAllInstanceViewAction=false", true);
				  moreTabWidget.add("Table view", "?command=zentaViaInfoAllInstanceView&zentaViaInfoAllInstanceViewAction=true",  false);
			  }
			  break;
		}
		
		String tableStr = "<table><tr><td>" + tabWidget.getHtml() + "</td>";
		String rowStr = tableStr + "<td>" + lsManualTabWidget.getHtml() + "</td>";
		// The list/table toggle is added only in the All view and only when displayingInstance is
		// true, which matches the condition that navInfoAllData uses for table view.
		if ((moreTabWidget != null) && displayingInstance){
			rowStr = rowStr + 
				"<td style='" + "" + "'>&nbsp;&nbsp;&nbsp;&nbsp;</td>" + 
				"<td>" + moreTabWidget.getHtml() + "</td>";
		}

		String tabTableHtml= rowStr + "</tr></table>";
		
		// NavBar already includes editWidget ui
		
		out.println("<tr><td style='" + "" + "' colSpan='3'>\n"
						+ tabTableHtml 
						+  "</td></tr>");		
	}
}
