package zentavia.webapp.framework;

/**
 * A user session as the web framework makes one, for tests outside this package.
 */
public class Sessions {

	public static ZentaViaWebappSession create() {
		return new ZentaViaWebappSession();
	}
}
