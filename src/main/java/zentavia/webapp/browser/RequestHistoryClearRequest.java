package zentavia.webapp.browser;

import javax.servlet.http.HttpServletRequest;

/**
 * Internal request that empties the session's command history and its output.
 */
public class RequestHistoryClearRequest extends BrowserRequest {

	public RequestHistoryClearRequest() {
		setHandler(new HistoryHandler());
	}

	public boolean servicesRequest(HttpServletRequest req) {
		return false;
	}

	protected String getServicedCommand() {
		return INTERNAL_REQUEST_HISTORY;
	}
}
