package zentavia.webapp.layout;

import java.io.PrintWriter;
import java.io.StringWriter;

import zentavia.framework.ZentaViaServiceException;
import zentavia.framework.ZentaViaServiceFailureException;
import zentavia.webapp.framework.impl.WebAppRequestImpl;
import zentavia.webapp.framework.impl.WebAppResponseImpl;

/**
 * The bottom frame: the output of the last commands, or the bookmarks. zentaViaBottomFrameSet
 * chooses one by its id; any other id chooses the command output.
 */
public class BottomFrameHandler extends LayoutHandler {

	protected WebAppResponseImpl executeWebApp(WebAppRequestImpl request)
			throws ZentaViaServiceFailureException, ZentaViaServiceException {
		StringWriter sw = new StringWriter();
		PrintWriter out = new PrintWriter(sw);
		setContent();
		bottomFrame(out);
		return htmlResponse(sw.toString());
	}

	/**
	 * Takes the requested id as the session's choice.
	 */
	protected void setContent() {
		int id = BOTTOM_FRAME_COMMAND_OUTPUT;
		try {
			id = Integer.parseInt(req.getParameter(ZENTAVIA_BOTTOM_FRAME_PARAM_ID));
		} catch (NumberFormatException e) {
			// no id or not a number: the default
		}
		usrSsn.setBottomFrameContent(id == BOTTOM_FRAME_BOOKMARK ? BOTTOM_FRAME_BOOKMARK : BOTTOM_FRAME_COMMAND_OUTPUT);
	}

	protected void bottomFrame(PrintWriter out) throws ZentaViaServiceException {
		String link = HREF_COMMAND + ZENTAVIA_BOTTOM_FRAME_SET + "&" + ZENTAVIA_BOTTOM_FRAME_PARAM_ID + "=";
		out.println("<hr/><table class='details' width='100%'><tr><td><a href='" + link + BOTTOM_FRAME_COMMAND_OUTPUT
				+ "'>Command output</a> <a href='" + link + BOTTOM_FRAME_BOOKMARK + "'>Bookmarks</a></td></tr>");
		if (usrSsn.getBottomFrameContent() == BOTTOM_FRAME_BOOKMARK) {
			out.println(internalRequest(ZENTAVIA_BOOKMARK_LIST));
		} else {
			String[] lines = usrSsn.getCmdHistoryOutput().toString().split("\n");
			StringBuffer last = new StringBuffer();
			for (int i = Math.max(0, lines.length - ZENTAVIA_COMMAND_OUTPUT_TOOLTIP_LINES); i < lines.length; i++) {
				last.append(lines[i]).append("\n");
			}
			out.println("<tr><td><div style='" + CHANGES_DIVISION_STYLE + "'><pre>" + escape(last.toString())
					+ "</pre></div></td></tr>");
		}
		out.println("</table>");
	}
}
