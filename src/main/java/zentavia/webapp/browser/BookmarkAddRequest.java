/*
 * Matches only the bookmark add command and serves it with BookmarkHandler.
 */
package zentavia.webapp.browser;

public class BookmarkAddRequest extends BrowserRequest {

	public BookmarkAddRequest() {
		setHandler(new BookmarkHandler());
	}

	protected String getServicedCommand() {
		return ZENTAVIA_BOOKMARK_ADD;
	}
}
