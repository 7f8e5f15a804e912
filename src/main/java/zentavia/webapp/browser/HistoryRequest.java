/*
 * Sends both the history command and the history detail command to one HistoryHandler, which tells
 * them apart.
 */
package zentavia.webapp.browser;

public class HistoryRequest extends BrowserRequest {

	public HistoryRequest() {
		setHandler(new HistoryHandler());
	}

	public boolean servicesRequest(String command) {
		return ZENTAVIA_HISTORY.equals(command) || ZENTAVIA_HISTORY_DETAIL.equals(command);
	}
}
