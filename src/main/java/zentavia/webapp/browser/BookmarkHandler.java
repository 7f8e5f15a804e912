/*
 * Serves every bookmark command through one browser method that branches on the internal request's
 * command. The session keeps a map from location to tree, used for lookup and duplicate checks,
 * and a newline-separated buffer that lists locations in the order they were added. Add and clear
 * change both.
 */
package zentavia.webapp.browser;

import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import zentavia.framework.ZentaViaServiceException;

/**
 * Bookmarks of locations in the trees: add the current one (or the given location and tree), go to
 * one, list them, clear them. The map holds each location's tree, the buffer the list in the
 * order they were added.
 */
public class BookmarkHandler extends BrowserHandler {

	protected void browser(PrintWriter out) throws ZentaViaServiceException {
		String command = internalReq.getCommand();
		String location = req.getParameter(ZENTAVIA_BOOKMARK_PARAM_LOCATION);
		String tree = req.getParameter(ZENTAVIA_BOOKMARK_PARAM_TREE);
		if (ZENTAVIA_BOOKMARK_ADD.equals(command)) {
			// With no location given, the interpreter's current directory is used, and the
			// session's tree stands in for a missing tree.
			if (location == null || location.trim().length() == 0) {
				location = exec("print(pwd())", false, usrSsn.getInterpreter()).getResult().trim();
			}
			if (tree == null || tree.trim().length() == 0) {
				tree = usrSsn.getTree();
			}
			// A location already in the map is skipped, which keeps the listed buffer free of
			// duplicates.
			if (!usrSsn.getBookmarks().containsKey(location)) {
				usrSsn.getBookmarks().put(location, tree);
				usrSsn.getBookMarks().append(location + "\n");
			}
		} else if (ZENTAVIA_BOOKMARK_CLEAR.equals(command)) {
			usrSsn.getBookmarks().clear();
			usrSsn.getBookMarks().setLength(0);
		} else if (ZENTAVIA_BOOKMARK_GET.equals(command)) {
			tree = (String) usrSsn.getBookmarks().get(location);
			if (tree == null) {
				// An unknown location takes its tree from the text before the first colon, so
				// "serverRuntime:/JVMRuntime" gives "serverRuntime". With no colon the tree is
				// empty.
				tree = location.substring(0, Math.max(location.indexOf(":"), 0));
			}
			exec("cd('" + location + "')");
			usrSsn.setTree(tree);
			usrSsn.setLocation(location);
			// Returns so that the WLST page, not the bookmark list, is the response.
			runInternalCommand(WLST, out);
			return;
		}
		list(out);
	}

	protected void list(PrintWriter out) throws ZentaViaServiceException {
		out.println("<tr><td><b>Bookmarks</b> <a href='" + HREF_COMMAND + ZENTAVIA_BOOKMARK_ADD + "'>add current</a>"
				+ " <a href='" + HREF_COMMAND + ZENTAVIA_BOOKMARK_CLEAR + "'>clear</a></td></tr>");
		String[] locations = usrSsn.getBookMarks().toString().split("\n");
		for (int i = 0; i < locations.length; i++) {
			if (locations[i].length() > 0) {
				out.println("<tr><td><a href=\"" + HREF_COMMAND + ZENTAVIA_BOOKMARK_GET + "&"
						+ ZENTAVIA_BOOKMARK_PARAM_LOCATION + "=" + encode(locations[i]) + "\">" + escape(locations[i])
						+ "</a></td></tr>");
			}
		}
	}

	protected String encode(String value) throws ZentaViaServiceException {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new ZentaViaServiceException(e);
		}
	}
}
