/*
 * Matches only the bookmark clear command and serves it with BookmarkHandler.
 */
package zentavia.webapp.browser;

public class BookmarkClearRequest extends BrowserRequest {

	public BookmarkClearRequest() {
		setHandler(new BookmarkHandler());
	}

	protected String getServicedCommand() {
		return ZENTAVIA_BOOKMARK_CLEAR;
	}
}
