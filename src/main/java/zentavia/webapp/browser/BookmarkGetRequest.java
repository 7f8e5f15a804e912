/*
 * Matches only the bookmark get command and serves it with BookmarkHandler.
 */
package zentavia.webapp.browser;

public class BookmarkGetRequest extends BrowserRequest {

	public BookmarkGetRequest() {
		setHandler(new BookmarkHandler());
	}

	protected String getServicedCommand() {
		return ZENTAVIA_BOOKMARK_GET;
	}
}
