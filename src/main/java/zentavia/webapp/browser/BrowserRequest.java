package zentavia.webapp.browser;

import javax.servlet.http.HttpServletRequest;

import zentavia.webapp.framework.impl.WebAppRequestImpl;

/**
 * Base of the console's own pages (login, about, history, bookmarks). A browser request matches
 * one exact command, from the browser or from an internal request.
 */
public abstract class BrowserRequest extends WebAppRequestImpl {

	/**
	 * The command this request serves.
	 */
	protected String getServicedCommand() {
		return null;
	}

	public boolean servicesRequest(HttpServletRequest req) {
		return servicesRequest(getCommand(req));
	}

	public boolean servicesRequest(String command) {
		return command != null && command.equals(getServicedCommand());
	}
}
