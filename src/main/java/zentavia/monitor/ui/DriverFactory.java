/*
 * Maps a Driver type code to a WebDriver built from the URL, or a LocalDriver built from the URL
 * and the last argument cast to Root; any other code returns null.
 */
package zentavia.monitor.ui;

import zentavia.framework.ZentaViaServiceException;
import zentavia.monitor.ui.local.LocalDriver;
import zentavia.monitor.ui.web.WebDriver;

public class DriverFactory {

	public static Driver create(int driverType, String url, Object o) throws ZentaViaServiceException {
		AbstractDriver driver = null;

		switch (driverType) {
			case Driver.WEB:
				driver = new WebDriver(url);
				break;
			case Driver.WLST:
				driver = new LocalDriver(url,(Root)o);
				break;
			default:
		}

		return driver;
	}

}
