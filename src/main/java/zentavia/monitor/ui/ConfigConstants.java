/*
 * Constants that implementing classes share. They cover the words true, false, left and right,
 * angle brackets, element and attribute names of the monitor configuration, and WLST command text
 * and runtime paths for WebLogic. Implementing the interface brings these names into scope
 * together with those of FrameworkConstants. It holds values only, no behaviour.
 */
package zentavia.monitor.ui;

import zentavia.framework.FrameworkConstants;

public interface ConfigConstants extends FrameworkConstants {

	public static final String TRUE = "true";
	public static final String FALSE = "false";
	
	public static final String LEFT = "left";
	public static final String RIGHT = "right";
	
	public static final String LT = "<";
	public static final String GT = ">";
	
	/* Parser Config */
	public static final String ZENTAVIA_CORE_MONITOR = "zentavia-core-monitor";
	public static final String ID = "id";
	public static final String SERVER = "server";
	
	/* TimeSeriesChart Config keys */
	public static final String CHART = "chart";
	public static final String TITLE = "title";
	public static final String AXIS = "axis";
	public static final String X_AXIS = "x-axis";
	public static final String Y_AXIS = "y-axis";
	public static final String LABEL = "label";
	public static final String RIGHT_LABEL = "right-label";
	public static final String LEGEND = "legend";
	public static final String TOOLTIPS = "tooltips";
	public static final String URLS = "urls";
	public static final String TIME_SERIES = "time-series";
	public static final String QUERY = "query";
	public static final String REQUEST = "request";
	
	/* WebLogic specific */
	public static final String WLST_CMD_PRINT_SERVERNAME = "print serverName";
	/**
	 * Matches a line as two runs of non-space characters, each possibly empty, with whitespace
	 * around them. For "dr--   ServerA", group 1 is "dr--" and group 2, the group named by the
	 * next constant, is "ServerA".
	 */
	public static final String WLST_CMD_LS_DIR_REGEX = "\\s*(\\S*)\\s*(\\S*)\\s*";
	public static final int WLST_CMD_LS_DIR_REGEX_GROUP = 2;
	public static final String WLST_CMD_LS_SERVER_RUNTIME_PATH_PREFIX = "serverRuntime:";
	public static final String WLST_CMD_LS_WORKMANAGER_PATH = "/WorkManagerRuntimes";
	public static final String WORKMANAGER_COMPLETED_REQUEST = "CompletedRequests";
	public static final String WLST_CMD_LS_SERVERCHANNEL_PATH = "/ServerChannelRuntimes";
	public static final String SERVERCHANNEL_ACCEPT_COUNT = "AcceptCount";
	public static final String WLST_CMD_LS_DOMAIN_RUNTIME_SERVERS_PATH = "domainRuntime:/ServerRuntimes";
	/**
	 * Evaluates at compile time to ls('domainRuntime:/ServerRuntimes'), built from the path
	 * constant above.
	 */
	public static final String WLST_CMD_LS_DOMAIN_RUNTIME_SERVERS = "ls('" + WLST_CMD_LS_DOMAIN_RUNTIME_SERVERS_PATH + "')";
	
	
}
