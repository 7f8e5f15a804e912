/*
 * Turns the plain-text output of an ls-style WLST command into HTML. The superclass runs the
 * command, executeWebApp copies request parameters and tree state into the instance flags, and
 * formatLsOutput splits each output line on whitespace and hands it to addLsRow. Each row becomes
 * a name cell and, for data lines, a value cell. A directory name becomes a tree of cd() links,
 * and any other name becomes a leaf with restart and modified markers. A value is shown as text or
 * as an input in an attribute update form. The header (tabs, filter form, form opening) and the
 * footer (form closing) bracket the rows, and a per-session counter ties the filter form to its
 * table id. Most other methods read the flags set in executeWebApp, so it must run first, and the
 * header must run before the rows because it sets the navigation view that the row methods
 * consult.
 */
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
import zentavia.webapp.util.Tooltip;
import zentavia.webapp.util.widgets.TabWidget;

/**
 * Builds on WebAppWlstHandler and uses its req and usrSsn fields and its exec, readLine and
 * directory helpers. The boolean fields below carry what executeWebApp learns about the request
 * and the tree to every formatting method.
 */
public class WebAppWlstLsHandler extends WebAppWlstHandler {

    /**
     * Matches a value made only of asterisks, such as "*****", which addLsAttributeUpdateForm
     * renders as a password input instead of a text box. The star quantifier also matches an empty
     * string.
     */
    public static final String PASSWORD_FIELD_REGEX = "^\\**$";

    /**
     * Cleared when the zentaviaLsParamDisplayName parameter is "false". addLsRow then still stores
     * each row name for the value cell but prints no name cell.
     */
    protected boolean displayName = true;

    /**
     * Cleared by the zentaviaLsParamDisplayData parameter. When false, addLsRow emits no value
     * cells and executeWebApp skips the edit-session lookup.
     */
    protected boolean displayData = true;

    /**
     * Cleared by the zentaviaLsParamDisplayFilter parameter, which leaves the filter/grep form out
     * of the header.
     */
    protected boolean displayFilter = true;

    /**
     * Set when the command text contains ls('c or ls("c in any letter case. It makes addLsRow
     * treat every word after the permission as part of the name.
     */
    protected boolean lsCCommand = false;

    /**
     * Set for ls('a or ls("a commands. It enables the update form, the restart and modified
     * markers and the restart legend, and it stops directories from getting cd() links in
     * addLsRowName.
     */
    protected boolean lsACommand = false;

    // true if in the edit tree
    protected boolean inEditTree = false;

    // true if the current tree accepts attribute updates
    protected boolean inEditableTree = false;

    /**
     * Set when isDiabloRuntimeTree() holds. Because of the else-if chain in executeWebApp, such a
     * tree never gets inEditableTree set there.
     */
    protected boolean isDiabloRuntimeTree = false;

    /**
     * Set to true by addLsRowData as soon as one writable attribute row is rendered as an update
     * input.
     */
    protected boolean hasEditableAttributes = false;

    // true if in an active edit session
    protected boolean inEditSession = false;

    /**
     * Runs the command through the superclass and returns a new response. The new response keeps
     * the raw text result and adds the HTML rendering of that result.
     */
    @Override
    protected WebAppResponseImpl executeWebApp(WebAppRequestImpl req)
            throws ZentaViaServiceFailureException, ZentaViaServiceException {

        WebAppResponseImpl resp = super.executeWebApp(req);

        // A fresh response is built rather than changing the superclass one. It carries the same
        // text result and is flagged as holding HTML.
        WebAppResponseImpl reformattedResp = new WebAppResponseImpl();
        reformattedResp.setResult(resp.getResult());
        reformattedResp.setHasHtmlFormat(true);

        // Matching uses indexOf on the upper-cased text, so "ls('c')", "LS(\"c\")" and any longer
        // command containing either one all set the flag. This class only ever sets these two
        // flags to true, never back to false.
        String command = req.getCommand();
        if (command != null
                && (command.toUpperCase().indexOf("LS('C") != -1 || command
                        .toUpperCase().indexOf("LS(\"C") != -1)) {
            lsCCommand = true;
        } else if (command != null
                && (command.toUpperCase().indexOf("LS('A") != -1 || command
                        .toUpperCase().indexOf("LS(\"A") != -1)) {
            lsACommand = true;

        }

        StringWriter lsfSw = new StringWriter();
        PrintWriter lsfOut = new PrintWriter(lsfSw);

        // Only the exact trimmed value "false" turns the name column off. A missing or different
        // value leaves the field as it is.
        String displayNameParam = req.getParameter("zentaviaLsParamDisplayName");
        if (displayNameParam != null && displayNameParam.trim().equals("false")) {
            displayName = false;
        }
        // The else-if chain gives the edit tree priority: it counts as both edit and editable. A
        // runtime tree is recorded but not treated as editable. Only the remaining trees are asked
        // isEditableTree().
        if (isEditTree()) {
            inEditTree = true;
            inEditableTree = true;
        } else if (isDiabloRuntimeTree()) {
            isDiabloRuntimeTree = true;
        } else if (isEditableTree()) {
            inEditableTree = true;
        }

        String displayDataParam = req.getParameter("zentaviaLsParamDisplayData");
        if (displayDataParam != null
                && displayDataParam.trim().equals("false")) {
            displayData = false;
        } else {
            // When data display is off, inEditSession is not refreshed and keeps whatever value
            // the field already holds. That value also governs the restart marker, the modified
            // marker and the C marker.
            inEditSession = inEditSession();
        }

        String displayFilterParam = req
                .getParameter("zentaviaLsParamDisplayFilter");
        if (displayFilterParam != null
                && displayFilterParam.trim().equals("false")) {
            displayFilter = false;
        }

        // Read from the superclass's req field, not from the method argument. "On" and "Off" are
        // stored in the user session, so the manual-tooltip choice persists for later listings.
        // Any other value leaves the setting unchanged.
        String showManualTooltipParam = this.req.getParameter("showManualTooltip");
        if (showManualTooltipParam != null && showManualTooltipParam.equals("On")) {
            usrSsn.setShowLsManualTooltip(true);
        } else if (showManualTooltipParam != null && showManualTooltipParam.equals("Off")) {
            usrSsn.setShowLsManualTooltip(false);
        }

        // The reader wraps the result copied from the superclass response, so the line-by-line
        // parsing sees the raw command output.
        LineNumberReader reader = new LineNumberReader(
                new BufferedReader(
                        new StringReader(
                                reformattedResp.getResult())));

        // All HTML is written into lsfSw through lsfOut, and that buffer's text then becomes the
        // response's HTML format.
        formatLsOutput(req.getCommand(), reader, lsfOut);

        reformattedResp.setHtmlFormat(lsfSw.toString());

        return reformattedResp;
    }

    /**
     * Renders the header, one table row per output line, and then the footer. The ls counter is
     * incremented before the header, so the filter form built there and the table id opened here
     * use the same number. For example, a counter at 3 becomes 4, and both parts use lsFilter_4
     * and lsTable_4.
     */
    protected void formatLsOutput(String command, LineNumberReader lineReader,
            PrintWriter lsfOut) throws ZentaViaServiceException {
        String line = null;

        // The loop below ends when readLine returns null, so empty output still produces the
        // header, an empty data table and the footer.
        line = readLine(lineReader);

        // need to use this counter so that we can create a unique id for the
        // table filter
        usrSsn.setLsCounter(usrSsn.getLsCounter() + 1);

        addFormatLsHeader(command, lsfOut);
        // start the table for ls data. have the ls filter even if no data rows
        lsfOut.print("<tr><td colspan='3'><table cellpadding='0' cellspacing='0' id='lsTable_"
                + usrSsn.getLsCounter()
                + "' class='details' border='0' width='100%'>");
        String[] lsField = null;

        while (line != null) {
            // Splitting on a single whitespace character leaves empty strings between repeated
            // spaces, and addLsRow skips them. String.split drops trailing empty strings, so the
            // last element of a non-empty array is never blank, and addLsRow relies on that to
            // detect the final word.
            lsField = line.split("\\s");
            addLsRow(command, lsField, lsfOut);
            line = readLine(lineReader);
        }

        // The data table is closed before the footer, so the attribute form that the footer closes
        // encloses the whole table.
        lsfOut.println("</table></td></tr>");

        addFormatLsFooter(command, lsfOut);

    }

    /**
     * Counts only non-blank fields in j: the first is the permission, the second is the name, and
     * the rest are the value. For example, the line "-rw-   Name   some value" splits into -rw-,
     * two blanks, Name, two blanks, some and value. j runs 1, 2, 3, 4, and at the last field
     * addLsRowData receives "some value" with j equal to 4.
     */
    protected void addLsRow(String command, String[] lsField, PrintWriter lsfOut) throws ZentaViaServiceException {
        String lsPermission = null;
        String lsName = "";
        int j = 0;
        StringBuffer value = new StringBuffer("");

        // look for ls() data lines (i.e. must have at least one data string)
        if (lsField.length >= 2) {
            // first field is permission marker, second is field name. At least,
            // there must be two fields.
            lsfOut.println("<tr>");
            // The row is opened before any field is examined. A line whose only non-blank field is
            // the permission, such as " -r--" splitting into an empty string and -r--, therefore
            // still yields an empty row.
            for (int i = 0; i < lsField.length; i++) {
                String field = lsField[i].trim();

                // skip the empty fields produced by repeated whitespace
                if (field.length() > 0) {
                    // This works as the end-of-line test because split drops trailing blanks, so
                    // the final element always holds a word.
                    boolean lastDataElement = i == lsField.length - 1;
                    j++; // count only non whitespace elements
                    if (j == 1) {
                        // save the permission data to know what kind of link
                        // to provide
                        lsPermission = field;
                    } else if (j == 2) {
                        // in the children listing every remaining word is
                        // part of the name
                        if (lsCCommand) {
                            // In the children listing, j is reset to 1 after each word, so every
                            // later word comes back to this branch and is appended. For "dr--  My
                            // Server" the name becomes "My Server", and it is emitted only when
                            // the last word is reached.
                            lsName = lsName + field + " ";
                            if (lastDataElement) {
                                addLsRowName(lsName.trim(), lsPermission, lsfOut);
                            }
                            j = 1;// reset the element counter
                        } else {
                            // store this value so that it can be used
                            // in the case where there is a data value row
                            lsName = field;
                            // The name is kept even when it is not displayed, because addLsRowData
                            // uses it as the value cell's filter key and inside the input field
                            // names.
                            if (displayName) {
                                addLsRowName(lsName, lsPermission, lsfOut);
                            }
                        }
                    } else if (displayData) {
                        // With displayData false, the value words are still counted in j but are
                        // neither collected nor rendered.
                        value.append(field + " ");
                        if (lastDataElement) {
                            // Here j is the number of non-blank fields on the line, so j equals 3
                            // exactly when the value is a single word. addLsRowData uses this to
                            // decide whether to add the manual.
                            addLsRowData(value.toString().trim(), j, lsPermission, lsName, command, lsfOut);
                        }

                    }

                }
            }
            lsfOut.println("</tr>");
        }

    }

    /**
     * Wraps the value in a cell that carries TF_colKey 'directory' and the row name as
     * TF_colValue, the same key that the filter input in addLsFilterAndManual uses.
     */
    protected void addLsRowData(String value, int j, String lsPermission, String lsName, String command, PrintWriter lsfOut) throws ZentaViaServiceException {
        lsfOut.print("<td valign='top' ");

        // need this so that we know what the
        // ls() row is referring to for
        // our row based
        // DOM hierarchical structure
        lsfOut.print("TF_colKey='directory' ");
        lsfOut.print(" TF_colValue='");
        lsfOut.print(escapeHtml(lsName));
        lsfOut.print("' ");
        lsfOut.print("> ");

        lsfOut.println("<table align='left'>");
        // Only the exact command text "ls('a')" with a permission containing 'w' gets an input.
        // Any other command shows the value as escaped text, including an ls("a") form that did
        // set lsACommand.
        if (command.equals("ls('a')") && lsPermission.indexOf("w") != -1) {
            hasEditableAttributes = true;
            addLsAttributeUpdateForm(value, lsName, lsfOut);
        } else {
            lsfOut.print("<tr><td valign='top' " + "> " + escapeHtml(value) + " </td></tr>");
        }

        // "-r--  Enabled  true" gives j equal to 3 and gets the manual row. A two-word value such
        // as "a b" gives j equal to 4 and does not.
        if (j == 3) {
            addLsAttributeManual(lsName, lsfOut);
        }
        lsfOut.println("</table>");
        lsfOut.print("</td>");

    }

    /**
     * Appends the man() output for the attribute, run through exec and decorateMan, below the
     * value. It writes this only in the attribute view or when the request's own command parameter
     * is exactly "ls('a')". Each qualifying row runs its own man() command.
     */
    protected void addLsAttributeManual(String lsName, PrintWriter lsfOut)
            throws ZentaViaServiceException {

        String navInfoViewParam = getRequest().getParameter("command");
        if (usrSsn.getNavInfoView() == NAV_INFO_ATTRIBUTE_VIEW
                || (navInfoViewParam != null && navInfoViewParam
                        .equals("ls('a')"))) {
            lsfOut.println("<tr><td valign='top'>");

            String manRes = exec("man('" + lsName + "')").getResult();
            manRes = decorateMan(manRes);

            lsfOut.print("<font style='color:green'>"
                    + manRes + " </font><hr/>");

            lsfOut.print("</td></tr>");
        }

    }

    /**
     * Writes one cell holding the new-value input plus hidden old-value and name fields, all keyed
     * by the current directory joined to the attribute name. When startLsAttributeForm has opened
     * a form, these inputs sit inside it and are posted with its zentaViaSet command.
     */
    protected void addLsAttributeUpdateForm(String value, String lsName,
            PrintWriter lsfOut) throws ZentaViaServiceException {

        // allow a default of the text box to be 30 chars wide
        int rowLength = 30;
        int valueLength = 0;
        // In the edit tree, the attribute name is also recorded in the session as an edit-tree
        // attribute path.
        if (inEditTree) {
            usrSsn.addEditTreeAttrPath(lsName);
        }

        // widen the text box for long values in the attribute view
        if (usrSsn.getNavInfoView() == NAV_INFO_ATTRIBUTE_VIEW) {
            // A 45-character value in the attribute view gives a box size of 30 + 45 = 75. Values
            // of up to 30 characters, and any value outside the attribute view, keep size 30.
            valueLength = value.trim().length();
            if (valueLength > 30) {
                rowLength = 30 + valueLength;
            }
        }


        // Right alignment is the default. Only an ls('a') listing shown in the attribute view
        // aligns the input to the left.
        String align = "right";
        if (lsACommand && usrSsn.getNavInfoView() == NAV_INFO_ATTRIBUTE_VIEW) {
            align = "left";
        }

        // The current directory is prepended exactly as stored, with no separator added. The
        // resulting path follows the attrName_, attrNewValue_ and attrOldValue_ prefixes in the
        // three field names.
        String cName = usrSsn.getCurrDir() + lsName;
        String formElementName = "attrName_" + cName;
        String attrNewValueName = "attrNewValue_" + cName;
        String attrOldValueName = "attrOldValue_" + cName;

        lsfOut.print("<tr><td align='"
                + align
                + "' valign='top' "
                + "TF_colKey='directory' "
                + " TF_colValue='" + escapeHtml(lsName) + "' > ");

        // "true" or "false" in any letter case becomes a checkbox. Anything else becomes a
        // password box when it is made only of asterisks, and a text box otherwise.
        if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false")) {

            if (value.matches(WebAppWlstLsHandler.PASSWORD_FIELD_REGEX)) {
                // masked values are shown as a password field
                lsfOut.println("<input  "
                        + " type='password' size='" + rowLength + "' "
                        + "name='" + escapeHtml(attrNewValueName) + "'" + " value='"
                        + escapeHtml(value) + "'" + "/>\n");
            } else {
                lsfOut.println("<input  "
                        + " type='text' size='" + rowLength + "' "
                        + "name='" + escapeHtml(attrNewValueName) + "'" + " value='"
                        + escapeHtml(value) + "'" + "/>\n");
            }

        } else {
            // A ticked checkbox always submits the value "true". Only its initial checked state
            // comes from the current value.
            if (value.equalsIgnoreCase("true")) {
                lsfOut.println("<input"
                        + " type='checkbox' "
                        + "name='"
                        + escapeHtml(attrNewValueName) + "' "
                        + "value='true' checked='true' "
                        + "/>"
                );
            } else {
                lsfOut.println("<input"
                        + " type='checkbox' "
                        + "name='"
                        + escapeHtml(attrNewValueName)
                        + "' "
                        + "value='true'"
                        + "/>"
                );
            }
            // Browsers send nothing for an unticked checkbox, so this hidden field with the
            // _isCheckbox suffix is present in the submission even when the box is left unticked.
            lsfOut.println("<input type='hidden' "
                    + "name='" + escapeHtml(attrNewValueName + "_isCheckbox")
                    + "' value='true'" + "/>");

        }

        // The old value is sent along with the new one: the original "true" or "false" text for a
        // checkbox, and the asterisks for a masked field.
        lsfOut.print("<input type='hidden' " + "size='" + rowLength
                + "' " + "name='"
                + escapeHtml(attrOldValueName) + "'" + " value='" + escapeHtml(value) + "'"
                + "/>\n");

        // Holds the full path as its value, while the two value fields carry the path only in
        // their names.
        lsfOut.println("<input type='hidden' " + "size='" + rowLength
                + "' " + "name='"
                + escapeHtml(formElementName) + "'" + " value='" + escapeHtml(cName) + "'"
                + "/>\n");

        lsfOut.println("</td></tr>");

        // In the operation view, the help text for invoke() is rendered below the input through
        // runInternalCommand.
        if (usrSsn.getNavInfoView() == NAV_INFO_OPERATION_VIEW) {
            lsfOut.println("<tr><td>");
            runInternalCommand("help('invoke')", lsfOut);
            lsfOut.println("</td></tr>");
        }
    }

    /**
     * Writes the cells for a non-directory name, or for any name in an ls('a') listing, in this
     * order: help link, restart marker, modified marker, then the name cell with the optional
     * manual tooltip. An empty name writes no cells.
     */
    protected void lsLeafFormatting(String lsName, PrintWriter lsfOut) throws ZentaViaServiceException {

        if (lsName.length() > 0) {
            addHelpLink(lsName, lsfOut);

            // The restart column exists only for ls('a') in an edit session, the same condition
            // under which addFormatLsHeader prints the R legend. The empty cell keeps the columns
            // aligned when no marker applies.
            if (lsACommand && inEditSession) {
                // make sure the restart status is known before printing the marker
                updateRestartRequired(lsName);
                // isRestartRqd reads the value that updateRestartRequired has just cached in the
                // session.
                if (usrSsn.isRestartRqd(lsName)) {
                    lsfOut.print("<td valign='top'>" +
                            "<span style='background-color:cornflowerblue;color:white;'>R</span> &nbsp;</td>");
                } else {
                    // place holder
                    lsfOut.print("<td/>");
                }
            }

            // A modified attribute is marked by a small green block. The placeholder again keeps
            // the column count the same for every row.
            if (isAttrModified(lsName)) {
                lsfOut.print("<td valign='top'>" +
                             "<span style='background-color:lightgreen;color:lightgreen;'>..</span> &nbsp;</td>");
            } else {
                // place holder
                lsfOut.print("<td/>");
            }

            // The name cell uses the same TF_colKey 'directory' as the filter input, with the
            // escaped name as its value.
            lsfOut.print("<td valign='top' "
                    + "TF_colKey='directory' "
                    + "TF_colValue='" + escapeHtml(lsName) + "'"
                    + " "
                    + getRowTooltip(lsName) + ">");
            lsfOut.print(escapeHtml(lsName)
                    + " "
                    + "</td>");
        }
    }

    /**
     * Turns plain man() text into HTML. CRLF pairs are replaced before single newlines, so each
     * Windows line break becomes one break tag instead of leaving a stray carriage return.
     * Deprecation words, the dynamic flags and the word description are then colored. For example,
     * "dynamic : false" becomes a blue dynamic and a red false, and the \s* in the pattern also
     * accepts "dynamic:false".
     */
    protected String decorateMan(String str) {

        String txt = 
                 str.replace("\r\n", "<br/>")
                 .replace("\n", "<br/>")
                 .replaceAll("Deprecated", "<font color=red>Deprecated</font>")
                 .replaceAll("deprecated", "<font color=red>deprecated</font>")
                 .replaceAll("dynamic\\s*:\\s*true", "<font color=blue>dynamic</font> : true")
                 .replaceAll("dynamic\\s*:\\s*false", "<font color=blue>dynamic</font> : <font color=red>false</font>")
                 .replaceAll("description", "<b style=color:hotpink>description</b>");

        return txt;

    }

    /**
     * Replaces ampersand, angle brackets, double quote and single quote with entities, so a name
     * or value cannot end the single-quoted attributes it is written into. For example, it's
     * becomes it&#39;s. A null input returns null, which string concatenation would print as
     * "null".
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }




    /**
     * Returns tooltip attributes holding the decorated man() output when the session's
     * manual-tooltip option is on, and an empty string otherwise, so callers can splice the result
     * into a tag unconditionally. Each call with the option on runs its own man() command.
     */
    protected String getRowTooltip(String lsName) throws ZentaViaServiceException {

        String tooltip = "";

        if (usrSsn.isShowLsManualTooltip()) {

            String manRes = exec("man('" + lsName + "')").getResult();
            manRes = decorateMan(manRes);

            tooltip = Tooltip.getTooltipAttributes("<font color=green>"
                    + "Manual for <b color=red>" + lsName + "</b><p/>"
                    + manRes + "</font>");
        }
        return tooltip;
    }

    // computes the restart required state of an attribute once and keeps it
    // in the user session
    protected void updateRestartRequired(String lsName) throws ZentaViaServiceException {

        // we have not yet calculate restart required for this attribute. do it now
        if (usrSsn.hasRestartRqdAttrs(lsName) == false) {
            // Caches the answer per attribute in the session. Any result text that lacks "NOT
            // REQUIRED", including unexpected output, is stored as restart required.
            if (exec("isRestartRequired('"
                    + lsName + "')").getResult().indexOf("NOT REQUIRED") == -1) {
                usrSsn.addEditTreeRestartRqdAttrs(lsName, true);
            } else {
                usrSsn.addEditTreeRestartRqdAttrs(lsName, false);
            }
        }
    }

    /**
     * Reports a change only for ls('a') listings in an edit session. It also requires the session
     * to hold changed or in-memory data for the current MBean under the trimmed name.
     */
    protected boolean isAttrModified(String lsName) {

        if (lsACommand && inEditSession &&
            (usrSsn.hasChangedData(usrSsn.getCurrentMBean(), lsName.trim()) ||
             usrSsn.hasMemoryData(usrSsn.getCurrentMBean(), lsName.trim()))) {
               return true;
        }

        return false;
    }

    /**
     * Directories go through lsCFormatting and become cd() links. An ls('a') listing renders every
     * name as a leaf, directory or not.
     */
    protected void addLsRowName(String lsName, String lsPermission, PrintWriter lsfOut) throws ZentaViaServiceException {

        // directories get a cd() link unless attributes are listed
        if (isDir(lsPermission) && !lsACommand) {
            lsCFormatting(lsName, lsfOut);
        } else {
            lsLeafFormatting(lsName, lsfOut);
        }
    }

    /**
     * A permission string beginning with d or D, such as "dr--", marks a directory, and "-r--"
     * does not. lsPermission is never null here, because addLsRow sets it from the first word
     * before any name is handled.
     */
    protected boolean isDir(String lsPermission) {
        boolean result = false;
        if (lsPermission.startsWith("d") || lsPermission.startsWith("D")) {
            // a directory
            result = true;
        }
        return result;
    }

    /**
     * Only closes the attribute form. It uses the same condition as the opening in
     * startLsAttributeForm, so the opening and closing form tags stay paired.
     */
    protected void addFormatLsFooter(String command, PrintWriter lsfOut) throws ZentaViaServiceException {
        // data rows end here. The rest is depend on whether the user can
        // modify the attributes of the ls('a') or not.
        endLsAttributeForm(command, lsfOut);
    }

    /**
     * Writes the navigation tabs, the filter form, the restart legend and the attribute form
     * opening in that order, all before formatLsOutput opens the data table. The tabs are added
     * only when the session's stored command, not the argument, starts with "ls(". When they are
     * skipped, the navigation view keeps its earlier value.
     */
    protected void addFormatLsHeader(String command,
            PrintWriter lsfOut)
            throws ZentaViaServiceException {
        if (usrSsn.getCommand().startsWith("ls(")) {
            addLsHeader(command, lsfOut);
        }

        if (this.displayFilter) {
            addLsFilterAndManual(command, lsfOut);
        }

        if (lsACommand && inEditSession) {
            lsfOut
                    .println("<br/>Restart Required Marker: &nbsp;" +
                             "<span style='background-color:cornflowerblue;color:white;'>R</span>");
        }

        startLsAttributeForm(command, lsfOut);

    }

    /**
     * Builds a filter form named lsFilter_N, where N is the session's ls counter. Submitting it
     * calls TF_filterTable on lsTable_N, resetting it calls _TF_showAll, and each key release in
     * its text input filters again. The show-children controls from addLsShowDir follow before the
     * outer table closes.
     */
    protected void addLsFilterAndManual(String command, PrintWriter lsfOut) {
        lsfOut
                .println("<table cellpadding='0' cellspacing='0' border='0'"
                        + "style='" + "left:0px"
                        + "" + "border-left: none; "
                        + "border-top: none; "
                        + "border-right: none; "
                        + "border-bottom: none' >"
                        
                        + "<tr>\n"
                        + "<td></td>\n" // take up space for restart marker and help
                                        // link
                        + "<td>\n"
                        + "<form padding='0'  " + "name=\"lsFilter_"
                        + usrSsn.getLsCounter()
                        + "\" \n"
                        + "onsubmit="
                        + "\"TF_filterTable(document.getElementById"
                                + "('lsTable" 
                                + "_" + usrSsn.getLsCounter()
                                + "'),document.lsFilter" + "_"
                        + usrSsn.getLsCounter()
                        + ");\n"
                        + "return false\"\n"
                        + "onreset="
                        + "\"_TF_showAll(document.getElementById"
                        + "('lsTable" + "_" + usrSsn.getLsCounter()
                        + "'))\"> \n"
                        
                        // lay out children filter and manual
                        + "<table cellpadding='0' cellspacing='0' border='0'\n" + "style='" + "left:0px"
                        + "" + ";border-left:none;\n"
                        + "border-top: none; "
                        + "border-right: none; "
                        + "border-bottom: none' >\n" + "<tr>\n"
                        
                        // children filter and manual
                        + "<td cellpadding='0' cellspacing='0' border='0'\n" + "style='" + "left:0px"
                        + "'" + "border-left: none;"
                        + "width:100%;\n"
                        + "border-top: none; "
                        + "border-right: none; "
                        + "border-bottom: none' >\n"
                                                
                        + "<span style='"
                        + "left:0px"
                        + "'>\n"
                        
                );

        // The label depends on the exact command text, and only ls('o') adds a manual link. Every
        // command other than ls('a') and ls('o'), including ls() and ls('c'), gets the children
        // label.
        if (command.equals("ls('a')")) {
            lsfOut.print("<b>Attribute</b> filter/grep");
        } else if (command.equals("ls('o')")) {
            lsfOut.print("<a style='left:0px' "
                    + " href=?command=man('o')" + ">"
                    + "[manual]</a>"
                    + "<b> Operation</b>" + " filter/grep");
        } else if (command.equals("ls('c')")) {
            lsfOut.print("<b>Children</b> filter/grep");
        } else {
            lsfOut.print("<b>Children</b> filter/grep");
        }
        
        lsfOut.println(
                "\n<input type=\"text\n\""
                        + "TF_colKey=\"directory\");"
                        + "TF_searchType=\"substring\" \n"
                        + "onkeyup=\"TF_filterTable("
                        + "document.getElementById('lsTable_"
                        + usrSsn.getLsCounter() + "'), " + "document.lsFilter"
                        + "_" + usrSsn.getLsCounter()	                    
                        + ")\">\n" + "          </input>\n" + "</span>"
                        + "</form>\n"
                        + "</td> <!-- filter elements -->\n"
                        + "</tr> <!-- filter elements row -->\n"
                        + "</table>\n");
        
        addLsShowDir(command, lsfOut);
        
        lsfOut.println(
                "</td> \n" 
                        + "</tr> \n" 
                        + "</table>"
                        );
    }

    /**
     * Opens a POST form to /zentavia that carries command=zentaViaSet, only for ls('a') in an
     * editable tree. The form stays open through all data rows so their inputs are posted
     * together, and endLsAttributeForm closes it.
     */
    protected void startLsAttributeForm(String command, PrintWriter lsfOut) throws ZentaViaServiceException {
        // make a form for the data rows here if this tree is editabe and if
        // this is a command that can modify it (ls('a')
        if (lsACommand && inEditableTree) {

            String submitlabel = "save";
            // In the edit tree, the first button saves to memory, and a second Activate button,
            // which asks for confirmation, is added.
            if (inEditTree) {
                submitlabel = "save in memory";
            }
            lsfOut
                    .println("<p />"
                            + "<form  padding='0' method='post' action='/zentavia'>\n"
                            + "<input type='hidden' name='command' value='zentaViaSet'/>\n"
                            + "<input type='submit' value='" + submitlabel
                            + "'" + " style='" + "color:black;background-color:cornsilk"
                            + "'/> ");

            if (inEditTree) {
                String tip = "", dir = "";

                String siblings = "";
                // allow the user update all siblings attribute values to the
                // same as this one
                if (isInstance()) {
                    // For an instance, the siblings are the children of the parent directory. They
                    // are joined with commas for the hidden siblings field and listed one per line
                    // in the tooltip, so children A and B give "A,B".
                    dir = getCurrentDirParentPath();
                    String[] children = getDirChildren(dir);
                    StringBuffer childList = new StringBuffer("");
                    StringBuffer tooltipBuf = new StringBuffer("");
                    for (int i = 0; i < children.length; i++) {
                        childList.append(children[i]);
                        tooltipBuf.append(children[i] + "\n");
                        if (i < children.length - 1) {
                            childList.append(",");
                        }

                    }

                    tip = "Use this option if you want to update sibling attributes to same value.\n" +
                          "\n" + "Siblings of current dir:\n" +
                          "\n" + tooltipBuf.toString();

                    // No sibling controls are offered when the parent is the edit tree root
                    // "edit:/".
                    if (!dir.equals("edit:/")) {
                        siblings = "<input type='hidden' name='parentDir' value='"
                                + escapeHtml(dir)
                                + "'/>\n"
                                + "<input type='hidden' name='"
                                + "siblings"
                                + "' value='"
                                + escapeHtml(childList.toString())
                                + "'/>\n"
                                + " <span "
                                + Tooltip.getTooltipAttributes(tip)
                                + "> Update siblings </span><input type='checkbox' "
                                + Tooltip.getTooltipAttributes(tip) + "name='"
                                + "updateSiblings" + "'" + " value='true'/>";
                    }
                }

                lsfOut.println("<input type='submit'  "
                        + "style='color:black;background-color:cornsilk'"
                        + "value='Activate' name='saveAndActivate'"
                        + " onclick=\"return confirm('Do you want to save and activate? "
                        + "NOTE: Your change and any other change in your edit session "
                        + "(if any) will be activated.')\"/> " + siblings
                        + "\n");

            }
        }

    }

    protected void endLsAttributeForm(String command, PrintWriter lsfOut) throws ZentaViaServiceException {
        if (lsACommand && inEditableTree) {
            lsfOut.println("</form>\n");
        }
    }

    /**
     * Acts only for the exact command ls('c'). It adds an Off/On tab pair bound to the session's
     * has-children formatting flag, with the current state selected, and appends the depth
     * controls from getDepthHtml when that flag is on. The C legend appears only in an edit
     * session inside the edit tree.
     */
    protected void addLsShowDir(String command, PrintWriter lsfOut) {

        TabWidget t;

        t = new TabWidget();
        t.setCellWidth("30px");

        if (command.equals("ls('c')")) {
            lsfOut.print("<p /><table ><tr>");
            lsfOut.println("<td>Show children</td>");
            lsfOut.print("<td style=''>");
            if (usrSsn.isLsCHasChildrensFormatting()) {
                t.add("Off", "?command=zentaViaLsCHasChildrensOff", false);
                t.add("On", "?command=zentaViaLsCHasChildrensOn", true);
            } else {
                t.add("Off", "?command=zentaViaLsCHasChildrensOff", true);
                t.add("On", "?command=zentaViaLsCHasChildrensOn", false);
            }

            if (usrSsn.isLsCHasChildrensFormatting()) {
                t.addEndHtml(getDepthHtml());
            }
            lsfOut.println(t.getHtml() + "</td>");

            if (inEditSession && inEditTree) {
                lsfOut.println("<td>, can Create <span style='background-color:cornflowerblue;color:white;'>C</span></td>");
            }
            lsfOut.println("</tr></table>");
        }

    }

    /**
     * Builds '+' and '-' links that resend zentaViaLsCHasChildrensOn with a depth one higher or
     * one lower, plus a tooltip that lists the depths. At depth 3 the links go to 4 and 2. At
     * depth 1 the '-' link is left out, so this link never takes the depth below 1.
     */
    protected String getDepthHtml() {
        StringBuffer html = new StringBuffer("");
        int recurseDepth = usrSsn.getLsChildrenRecurseDepth();

        String minus = "";
        if (recurseDepth > 1) {
            minus = "/<a href='?command=zentaViaLsCHasChildrensOn&recurseDepth="
                    + (recurseDepth - 1) + "'><b>-</b></a>";
        }

        StringBuffer depthList = new StringBuffer("Set children display depth to:" + "<br/>"
                + "<ul>");

        // The loop bound is exclusive, so the list runs from 1 to ZENTAVIA_MAX_RECURSE_DEPTH minus
        // one and never offers that constant itself.
        for (int i = 1; i < ZENTAVIA_MAX_RECURSE_DEPTH; i++) {
            String cv = "";
            if (i == recurseDepth) {
                cv = " (current value) ";
            }
            depthList.append("<li><a href=?command=zentaViaLsCHasChildrensOn&recurseDepth="
                    + i
                    + ">"
                    + i
                    + "</a>" + cv + "</li>");
        }
        depthList.append("</ul>");

        html
                .append("Depth &nbsp;["
                + 
                "<a href='"
                + "?command=zentaViaLsCHasChildrensOn&recurseDepth=" + (recurseDepth + 1) + "'>"
                +           "<b>+</b>"
                + "</a>"
                + minus + "&nbsp;"
                + "<b>" + recurseDepth + "</b>" + "]"
                + "<span "
                + Tooltip.getVariableHeightTooltipAttributes(depthList.toString())
                + ">more ...."
                + "</span>"

        );

        return html.toString();
    }

    // adds All, Children, Attribute and Operation links
    // based on a wlst command
    protected void addLsHeader(String command, PrintWriter lsfOut) throws ZentaViaServiceException {

        // The internal navigation bar comes before the tabs. Each recognised command also sets the
        // session's navigation view, which addLsAttributeManual, addLsAttributeUpdateForm and
        // lsCFormatting read later while the rows are written.
        lsfOut.println(internalRequest("internalNavBar"));

        TabWidget t = null;
        if (command.equals("ls('a')")) {
            usrSsn.setNavInfoView(NAV_INFO_ATTRIBUTE_VIEW);

            t = new TabWidget();
            t.add("All", "?command=wlst()", false);
            t.add("Children", "?command=ls('c')", false);
            t.add("Attribute", "?command=ls('a')", true);
            t.add("Operation", "?command=ls('o')", false);

        } else if (command.equals("ls('o')")) {
            usrSsn.setNavInfoView(NAV_INFO_OPERATION_VIEW);

            t = new TabWidget();
            t.add("All", "?command=wlst()", false);
            t.add("Children", "?command=ls('c')", false);
            t.add("Attribute", "?command=ls('a')", false);
            t.add("Operation", "?command=ls('o')", true);

        } else if (command.equals("ls('c')") || command.equals("ls()")) {
            // ls() with no argument shares the children tab and the children view with ls('c').
            usrSsn.setNavInfoView(NAV_INFO_CHILDREN_VIEW);

            t = new TabWidget();
            t.add("All", "?command=wlst()", false);
            t.add("Children", "?command=ls('c')", true);
            t.add("Attribute", "?command=ls('a')", false);
            t.add("Operation", "?command=ls('o')", false);

        }
        // Any other command gets no tab bar and switches the session to the all view.
        if (t == null) {
            usrSsn.setNavInfoView(NAV_INFO_ALL_VIEW);
        } else {
            lsfOut.println(
                    "<tr><td style='" + "'"
                    + " colSpan='3'>" + t.getHtml() + "</td></tr>");
        }

    }

    /**
     * Renders a directory name through lsCDecoration, which looks up descendants only when the
     * session's has-children option is on. In the children view outside the custom() tree, it adds
     * one more cell for the directory's manual.
     */
    protected void lsCFormatting(String lsName, PrintWriter lsfOut) throws ZentaViaServiceException {

        if (usrSsn.isLsCHasChildrensFormatting()) {
            lsCDecoration(lsName, lsfOut, true);
        } else {
            lsCDecoration(lsName, lsfOut, false);
        }

        // only add man for children if we are in the children view
        if (usrSsn.getNavInfoView() == NAV_INFO_CHILDREN_VIEW
            &&  !usrSsn.getTree().equals("custom()")) {

                lsfOut.print("<td valign='top'>\n");
                lsfOut.print("<table cellpadding='0' cellspacing='0' "
                        + "class='navigation' border='0'" + ">\n");

                String cmo = getCurrentDir().trim();
                String mbean = getCurrentCmoName().trim();

                // The man() text is fetched only when the current directory is blank or equals the
                // current CMO name ignoring case, and otherwise the cell stays empty. The text is
                // printed raw here, without decorateMan.
                if (cmo.trim().length() == 0
                    || cmo.toLowerCase().equals(mbean.toLowerCase())) {

                    String manRes = exec("man('" + lsName + "')").getResult();
                    lsfOut.print("<td style='color:green'>"
                                    + manRes
                                    + " </td>");
                }

                lsfOut.print("\n</table>");
                lsfOut.print("</td>");
        }
    }

    /**
     * Writes the help link, the optional create marker, and one cell holding the directory's own
     * link followed by its descendant links. Child directories are looked up only when
     * displayChildren is true, so with the option off no directory listing calls are made.
     */
    protected void lsCDecoration(String lsName, PrintWriter lsfOut, boolean displayChildren)
            throws ZentaViaServiceException {
        int j = 0;
        boolean hasChildren = false;
        String[] children = new String[0];

        if (displayChildren) {
            children = getDirChildren(usrSsn.getCurrDir() + lsName);
            if (children.length > 0) {
                hasChildren = true;
            }
        }

        addHelpLink(lsName, lsfOut);

        // In an edit session the marker cell is always written, and it stays empty when
        // canCreateDeleteType reports false, so every row keeps the same column count.
        if (inEditSession) {
            lsfOut.print("<td valign='top' >");
            if (usrSsn.canCreateDeleteType(lsName)) {
                lsfOut.print("<span style='background-color:cornflowerblue;color:white;'>C</span>");
            }
            lsfOut.print("</td>");
        }

        lsfOut.print("<td TF_colKey='directory'"
                // need this so that we know what the ls() row is referring to
                // for our row based DOM hierarchical structure
                + " TF_colValue='");
        lsfOut.print(escapeHtml(lsName));
        lsfOut.print("' ");
        lsfOut.print(">");

        // A null parentDir and depth 0 mark this as the top-level link, which is the only kind
        // that gets the manual tooltip.
        lsfOut.print(getDirCell(lsName, null, 0));

        // Descendants start at depth 1, and addChildAnchor continues the recursion from there.
        if (hasChildren) {
            for (j = 0; j < children.length; j++) {
                addChildAnchor(children[j], lsName, 1, lsfOut);
            }
        }

        lsfOut.print("</td>");

    }

    // get the child tree recursively if not the bottom of the childen tree.
    protected void addChildAnchor(String lsName, String parentDir, int depth, PrintWriter lsfOut)
            throws ZentaViaServiceException {
        // With the session depth at 2, each child is printed at depth 1, its own children are
        // printed at depth 2, and those get no further lookup. Names containing "=" are not
        // printed but are still descended into.
        int j = 0;
        String[] children = new String[0];

        // k-v child attributes should not go into anchor list
        if (!lsName.contains("=")) {
            lsfOut.print("<br/>" + getDirCell(lsName, parentDir, depth));
        }

        // The stop test compares depth with the session recurse depth for equality. Each level's
        // path is the current directory, the accumulated parentDir, a slash and the name.
        if (depth != usrSsn.getLsChildrenRecurseDepth()) {
            // get the children
            children = getDirChildren(usrSsn.getCurrDir() + parentDir + "/" +
                                      lsName);
            for (j = 0; j < children.length; j++) {
                addChildAnchor(children[j], parentDir + "/" + lsName,
                        depth + 1,
                        lsfOut);
            }
        }
    }

    /**
     * Returns the HTML for one cd() link. A null parentDir marks the top-level entry, and a
     * non-null one marks a descendant that is indented, italic and colored by depth. For example,
     * depth 2 gives one column glyph followed by three spaces, then a column glyph and an arrow
     * for the last level.
     */
    protected String getDirCell(String lsName, String parentDir, int depth) throws ZentaViaServiceException {

        StringBuffer cell = new StringBuffer("");

        // With children formatting on, the top-level link gets a single column glyph in front of
        // it.
        if (parentDir == null && usrSsn.isLsCHasChildrensFormatting()) {
            // top level link. only show a small child image column
            cell.append("<span style='" + "background-repeat:no-repeat;"
                    + "background-image:url(/zentavia/files/html/img/navigation/column.jpg);"
                    + "'>|</span>");
        }

        if (parentDir != null) {
            // indent the child link according to its depth
            for (int i = 0; i < depth; i++) {
                if (i == (depth - 1)) {
                    cell.append("<span style='"
                            + "background-repeat:no-repeat;"
                            + "background-image:url(/zentavia/files/html/img/navigation/column.jpg);"
                            + "'>|</span>");
                    cell.append("<span style='"
                            + "background-repeat:no-repeat;"
                            + "background-image:url(/zentavia/files/html/img/navigation/bar.jpg);"
                            + "background-position:center left;"
                            +

                            "'>-></span>");
                } else {
                    cell.append("<span style='" + "background-repeat:no-repeat;"
                            + "background-image:url(/zentavia/files/html/img/navigation/column.jpg);"
                            + "'>|</span>" + "&nbsp;&nbsp;&nbsp;");
                }
            }

            cell.append("<i>");
        }

        cell.append("&nbsp;&nbsp;" + "<a class='tree' "
                + "href=\"?command=cd('");

        // The cd() target is the current directory, then parentDir and a slash if present, then
        // the name. It is escaped before it goes into the href.
        StringBuffer fname = new StringBuffer(usrSsn.getCurrDir());
        if (parentDir != null) {
            fname.append(parentDir + "/");
        }

        fname.append(lsName);

        cell.append(escapeHtml(fname.toString()));
        cell.append("')\"");

        // child links are colored by depth
        if (parentDir != null) {
            cell.append(" style='color:" + getTreeColor(depth) + "' ");
        }

        // only top level links get the manual tooltip
        if (parentDir == null) {
            cell.append(getRowTooltip(lsName));
        }

        cell.append(" >");
        cell.append(escapeHtml(lsName));
        cell.append("</a>");

        if (parentDir != null) {
            cell.append("</i>");
        }

        return cell.toString();
    }

    /**
     * For every non-negative depth, the switch on depth % 5 overwrites the earlier defaults and
     * cycles through goldenrod, green, orangered, orchid and limegreen. So depth 1 is green, 2
     * orangered, 5 goldenrod and 7 orangered. Only a negative depth, whose remainder is negative,
     * reaches the default branch and keeps green for odd or orangered for even.
     */
    protected String getTreeColor(int depth) {
        String color = "green";

        if (depth % 2 == 0) {
            color = "orangered";
        }

        switch (depth % 5) {
            case 0:
                color = "goldenrod";
                break;
            case 1:
                color = "green";
                break;
            case 2:
                color = "orangered";
                break;
            case 3:
                color = "orchid";
                break;
            case 4:
                color = "limegreen";
                break;
            default:
                ;
        }
        return color;
    }




    /**
     * When manual tooltips are on, getRowTooltip already puts the manual on the name, and no '?'
     * cell is written. Otherwise the cell opens man() for the name in a new window with
     * zentaViaGlobalParamHideHdrFtr set to true.
     */
    protected void addHelpLink(String lsName, PrintWriter lsfOut) throws ZentaViaServiceException {
        if (usrSsn.isShowLsManualTooltip()) {
            return ;
        }   
        lsfOut.print("<td valign='top' style='color:green'>"
                + "<a style='text-decoration:none' "
                + "target='_blank' "
                + "href=\"?command=man('" + escapeHtml(lsName)
                + "')" + "&"
                + "zentaViaGlobalParamHideHdrFtr" + "='true' "
                + "\"" + ">?</a>&nbsp;"
                + "</td>");
    }

    /**
     * Returns true for a line that mentions path, file or dir, with the first letter in either
     * case, but mentions neither enabled nor disabled. For example, "RootDirectory" matches and
     * "FileEnabled" does not. These are plain substring checks, so "profile" also matches through
     * "file".
     */
    protected boolean isLocation(String line) {

        boolean match = false;

        if (line.indexOf("Enabled") == -1 &&
            line.indexOf("enabled") == -1 &&
            line.indexOf("disabled") == -1 &&
            line.indexOf("Disabled") == -1) {

                if (line.indexOf("path")    != -1 ||
                    line.indexOf("Path")    != -1 ||
                    line.indexOf("File")    != -1 ||
                    line.indexOf("file")    != -1 ||
                    line.indexOf("dir")     != -1 ||
                    line.indexOf("Dir")     != -1)
                    {
                        match = true;
            
            }
        }

        return match;
    }

}
