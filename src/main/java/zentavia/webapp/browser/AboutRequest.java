/*
 * Matches only the about command and serves it with AboutHandler.
 */
package zentavia.webapp.browser;

public class AboutRequest extends BrowserRequest {

	public AboutRequest() {
		setHandler(new AboutHandler());
	}

	protected String getServicedCommand() {
		return ZENTAVIA_ABOUT;
	}
}
