/*
 * Defines the data source contract used by the monitor: fetch data for a query string, or run a
 * command, each returning text and each able to throw IOException. WEB and WLST are the type codes
 * DriverFactory switches on, and Web holds request names and values for the web variant.
 */
package zentavia.monitor.ui;

import java.io.IOException;

/**
 * Data collection driver, either local (WLST) or remote via a web agent.<br>
 * Instances are created by DriverFactory.
 */
public interface Driver extends MonitorUiConstants {
	public static final int WEB = 0;
	public static final int WLST = 1;
	/**
	 * Lists both type codes, WEB first.
	 */
	public static final int[] DRIVERS ={WEB,WLST};

	public String getData(String wlstQueryString) throws IOException;
	public String execCommand(String command) throws IOException;
	
	public static interface Web {
		public static final String URL_MONITOR_CONTEXT_PATH = "zentavia/monitor";
		public static final String URL_REQUEST_CONTENT_TYPE = "application/x-www-form-urlencoded";
		public static final String CONTENT_TYPE = "Content-Type";
		public static final String COMMAND = "command";
		public static final String ZENTAVIA_GET_DATA_COMMAND = "zentaviaGetDataCommand";
		public static final String TREE = "tree";
		public static final String PATH = "path";
		public static final String ATTRIBUTE = "attribute";
	}

}
