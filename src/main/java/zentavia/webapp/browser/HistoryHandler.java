package zentavia.webapp.browser;

import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import zentavia.framework.ZentaViaServiceException;

/**
 * The commands run in this session, in order, each a link that runs it again; the detail shows
 * each command with its output. Clearing goes through the internal request that empties both.
 */
public class HistoryHandler extends BrowserHandler {

	protected void browser(PrintWriter out) throws ZentaViaServiceException {
		String command = internalReq.getCommand();
		if (INTERNAL_REQUEST_HISTORY.equals(command)) {
			usrSsn.getCmdHistory().setLength(0);
			usrSsn.getCmdHistoryOutput().setLength(0);
			return;
		}
		if (ZENTAVIA_CLEAR_HISTORY.equals(command)) {
			runInternalCommand(INTERNAL_REQUEST_HISTORY);
		}
		out.println("<tr><td><b>History</b> <a href='" + HREF_COMMAND + ZENTAVIA_HISTORY + "'>commands</a> <a href='"
				+ HREF_COMMAND + ZENTAVIA_HISTORY_DETAIL + "'>detail</a> <a href='" + HREF_COMMAND
				+ ZENTAVIA_CLEAR_HISTORY + "'>clear</a></td></tr>");
		if (ZENTAVIA_HISTORY_DETAIL.equals(command)) {
			out.println("<tr><td><pre>" + escape(usrSsn.getCmdHistoryOutput().toString()) + "</pre></td></tr>");
			return;
		}
		String[] commands = usrSsn.getCmdHistory().toString().split("\n");
		for (int i = 0; i < commands.length; i++) {
			if (commands[i].length() > 0) {
				try {
					out.println("<tr><td><a href=\"" + HREF_COMMAND + URLEncoder.encode(commands[i], "UTF-8") + "\">"
							+ escape(commands[i]) + "</a></td></tr>");
				} catch (UnsupportedEncodingException e) {
					throw new ZentaViaServiceException(e);
				}
			}
		}
	}
}
