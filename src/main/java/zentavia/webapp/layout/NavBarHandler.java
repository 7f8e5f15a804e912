/*
 * Renders the navigation bar as HTML into a string buffer and returns it as both the HTML format
 * and the result of the response. navBar writes the output only while the session's print flag is
 * set, and clears that flag. It prints the current object and path, then calls addEditHeader. When
 * the tree is editable, addEditHeader builds a row of edit-center links. It counts pending changes
 * from showChanges() on disk and showChanges('true') in memory. It refills the session's
 * changed-data and memory-data maps through resetData and lists the changes below the links.
 * getEditOnStyle adds the green marker or count badge that flags an active state on a link.
 */
package zentavia.webapp.layout;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

import zentavia.framework.ZentaViaServiceException;
import zentavia.framework.ZentaViaServiceFailureException;
import zentavia.webapp.framework.impl.WebAppRequestImpl;
import zentavia.webapp.framework.impl.WebAppResponseImpl;
import zentavia.webapp.util.Tooltip;
import zentavia.webapp.util.widgets.ListWidget;

public class NavBarHandler extends LayoutHandler {
	protected WebAppResponseImpl executeWebApp(WebAppRequestImpl req)
		throws ZentaViaServiceFailureException, ZentaViaServiceException {
		// navBar writes into an in-memory buffer; the same text becomes both the HTML format and
		// the plain result.
		WebAppResponseImpl resp = new WebAppResponseImpl();	
		StringWriter sw = new StringWriter();
		navBar(new PrintWriter(sw));
		resp.setHasHtmlFormat(true);
		resp.setHtmlFormat(sw.toString());
		resp.setResult(sw.toString());
		return resp;
	}
	
	protected void navBar(PrintWriter out)
		throws ZentaViaServiceException
	{
		// One-shot session flag: the first render clears it, so a second call yields an empty
		// response until the flag is set again.
		if (!usrSsn.isPrintNavBar()) {
			return;
		}
		usrSsn.setPrintNavBar(false);
		out.flush();
		// A major version below 9 adds a red warning line before the bar.
		if (usrSsn.getWlsMajorVersion() < 9) {
			out.println("<b><span style='color:red;size:big'>NOTE: ZentaVia 0.60 only supports WebLogic version 9 and above. For WebLogic 7.x and 8.x use ZentaVia 0.1</span></b>");
		}
			
		// runInternalCommand writes straight to out, while internalRequest returns a string that
		// is wrapped here in a table row.
		this.runInternalCommand("print(cmo)", out);
		out.println("<tr><td>");
		out.println(this.internalRequest("print(pwd())"));
		out.println("</td></tr>");
		this.addEditHeader(out);		
		out.flush();
	}
	
	protected void addEditHeader(PrintWriter out)
		throws ZentaViaServiceException {
		// Outside an editable tree no edit widget is written at all.
		if (!isEditTree()) {
			return;
		}
		
		out.println("<table class='widget' ><tr>");
					
		out.println("<td style='background-image:url(/zentavia/files/html/img/button/aqua_silver.GIF);background-color:cornsilk;color:black;left:0px' " + Tooltip.getTooltipAttributes(EDIT_CENTER_TOOLTIP) + ">"
				+ "<b>Edit Center</b> </td>"
						 );
		
		ListWidget startLinkWidget = new ListWidget();

		String changesString = "";
		String memoryChangesString = "";
		int numChanges=0;
		boolean hasChanges=false;	
		boolean hasMemoryChanges=false;		
		if (this.inEditSession()) {
			startLinkWidget.addWithTooltip(getEditOnStyle("Start"), "?command=help('startEdit')", "Start an edit session. A green block  <span style=background-color:lightgreen;color:lightgreen;>..</span> next to the command indicates that user is already in an edit session");	
			
			// Both session maps are emptied first because resetData runs only when its count is
			// positive; with no changes they must still end up empty rather than keep entries from
			// an earlier render.
			usrSsn.getChangedDataMap().clear();
			usrSsn.getMemoryDataMap().clear();
			changesString = this.exec("showChanges()").getResult().trim();
			// Counts occurrences of the marker as split pieces minus one, e.g. two "MBean Changed"
			// blocks give 3 pieces and a count of 2; empty output gives [""] and a count of 0.
			numChanges = changesString.split("MBean Changed").length  - 1;
			hasMemoryChanges =false;

			memoryChangesString = this.exec("showChanges('true')").getResult().trim();	
			int numMemoryChanges = memoryChangesString.split("MBean Changed").length - 1;
			
			// Activate is offered when either disk or memory changes exist.
			if ((numChanges > 0) || (numMemoryChanges > 0)) {
				startLinkWidget.addWithTooltip(getEditOnStyle("Activate"), "?command=help('activate')", "Make the changes active in the running servers");	
				
			} 
			// Disk changes mark the Changes link with their count and fill the changed-data map.
			if (numChanges  > 0) {
				hasChanges=true;
				resetData(changesString, usrSsn.getChangedDataMap());
				startLinkWidget.addWithTooltip(getEditOnStyle("Changes", numChanges), "?command=help('showChanges')", "Show all changes (memory and on disk) in edit session that are not active");	
			}
			
				
				
			if (numMemoryChanges > 0) {
				hasMemoryChanges = true;
				if (numMemoryChanges >0) {
					resetData(memoryChangesString, usrSsn.getMemoryDataMap());
					startLinkWidget.addWithTooltip(getEditOnStyle("Save to disk", numMemoryChanges), "?command=help('save')", "Save changes in memory to disk");		
				} else {
					startLinkWidget.addWithTooltip("Save to disk",  "?command=help('save')", "Save changes in memory to disk");		
				}
			}

			if (hasMemoryChanges)  {
				startLinkWidget.addWithTooltip("Vldt. mem.", "?command=help('validate')", "Validate changes in memory");	
				startLinkWidget.addWithTooltip("Undo mem.", "?command=help('undo')", "Undo all changes in memory");	
			}
			if (hasChanges || hasMemoryChanges) {
				startLinkWidget.addWithTooltip("Undo all", "?command=cMgr.undoUnactivatedChanges()", "return confirm('Do you really want to undo all (memory and on disk) changes?')", "Undo all changes in memory and on disk");	
			}
			startLinkWidget.addWithTooltip("Cancel", "?command=help('cancelEdit')", "Cancel the edit session and undo all memory changes. NOTE: On disk changes are not undone");	
			
			
		} else {
			startLinkWidget.addWithTooltip("Start ", "?command=help('startEdit')", "Start an edit session. A green block  <span style=background-color:lightgreen;color:lightgreen;>..</span> next to the command indicates that user is already in an edit session");	
		}
		
		// Any output starting with "1" or "true" marks Restart in green; any other output,
		// including empty output, shows it plain.
		String isRestartRequiredString = this.exec("print isRestartRequired()").getResult().trim();
		if (isRestartRequiredString.startsWith("1") || isRestartRequiredString.startsWith("true")) {
			startLinkWidget.addWithTooltip(getEditOnStyle("Restart ?"), "?command=help('isRestartRequired')", "A green block  <span style=background-color:lightgreen;color:lightgreen;>..</span> next to the command indicates if there are inactive changes that require restart of server");	
		} else {
			startLinkWidget.addWithTooltip("Restart ?", "?command=help('isRestartRequired')", "A green block  <span style=background-color:lightgreen;color:lightgreen;>..</span> next to the command indicates if there are inactive changes that require restart of server");			
		}
		
		// Help is added in both branches, so it is always the last link.
		startLinkWidget.add("Help", "?command=help('editing')");
		
		out.println("<td>" + startLinkWidget.getHtml()  
				+        "</td>"
			);
		
		out.println("</tr></table>");
		
		// The change listings appear only when something is pending; the scrolling wrapper depends
		// on the disk count alone, not the memory count.
		if ((hasChanges) || (hasMemoryChanges)) {
			out.println("<p />");
			if (numChanges >=CHANGES_DIVISION_NUM_RECORDS) {
				out.println("<div style='overflow:scroll;max-height:150px'>");
			}
			// The finally block closes the scroll div even if formatting throws, so the opened div
			// is always matched.
			try {
				// Disk changes are listed first, followed by memory changes.
				formatShowChanges(changesString, false, true, true, false,  out);
				formatShowChanges(memoryChangesString, true, false, false, true, out);
			} finally {
				if (numChanges >= CHANGES_DIVISION_NUM_RECORDS) {
					out.println("</div>");
				}
			}
		}
		
	}
	
    /**
     * A count of -1 means "no number": it returns dots coloured green on green, which show as a
     * solid green block. Any other count is shown in bold black on green, e.g. ("Changes", 3)
     * gives "Changes <span style='...'>3</span>".
     */
    protected String getEditOnStyle(String name, int count) {

        if (count == -1) {
            return name + " <span style='"
                    + "background-color:lightgreen;color:lightgreen;"
                    + "'>..</span>";
        }
        String style = "background-color:lightgreen;color:black;font-weight:bold;";

        return name + " <span style='"
                + style
                + "'>"
                + count
                + "</span>";
    }

    protected String getEditOnStyle(String name) {
        return getEditOnStyle(name, -1);
    }
    /**
     * Parses showChanges output line by line. The text after the first colon of an "MBean Changed"
     * line becomes the current bean, which carries forward to later lines. Each "Attribute
     * Modified" line stores bean_attribute as both key and value. Example: "MBean Changed : S1"
     * then "Attribute Modified : Port" stores "S1_Port". An attribute line before any bean line
     * gives "_Port".
     */
    protected void resetData(String editChangesResult, Map changedDataMap) {
		changedDataMap.clear();
		
		String mBeanName = "";
		String attributeName = "";
		
		String [] lines = editChangesResult.split("\n");
		
		String key="";
		if ((lines != null) && (lines.length >0)) {
			
			for (int ii=0; ii < lines.length; ii++) {
				String line = lines[ii].trim();
				// indexOf returns -1 when the line has no colon, so eqIdx is 0 and substring keeps
				// the whole line; only bean lines guard against that case.
				int eqIdx = line.indexOf(":") + 1;
				if (line.startsWith("MBean Changed")) {
					if (eqIdx != 0) {
						mBeanName = line.substring(eqIdx).trim();
					}
				} 
					
				if (line.startsWith("Attribute Modified")){
					attributeName = line.substring(eqIdx).trim();
					key = mBeanName + "_" + attributeName;
					changedDataMap.put(key, key);
				}	
			}
		}
    }
}
