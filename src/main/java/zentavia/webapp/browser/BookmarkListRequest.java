/*
 * Matches only the bookmark list command and serves it with BookmarkHandler.
 */
package zentavia.webapp.browser;

public class BookmarkListRequest extends BrowserRequest {

	public BookmarkListRequest() {
		setHandler(new BookmarkHandler());
	}

	protected String getServicedCommand() {
		return ZENTAVIA_BOOKMARK_LIST;
	}
}
