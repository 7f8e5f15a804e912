/*
 * Matches only the clear history command and serves it with HistoryHandler.
 */
package zentavia.webapp.browser;

public class HistoryClearRequest extends BrowserRequest {

	public HistoryClearRequest() {
		setHandler(new HistoryHandler());
	}

	protected String getServicedCommand() {
		return ZENTAVIA_CLEAR_HISTORY;
	}
}
