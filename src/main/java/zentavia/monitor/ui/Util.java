/*
 * Builds query text: for edit "command", the path without its first character plus "/" and the
 * metric, or the metric alone for a blank path; otherwise a WLST get-and-print script.
 */
package zentavia.monitor.ui;

public class Util implements MonitorUiConstants {
	
	public static String getCommand(String edit, String path, String metricName) {
		String cmd = "";
		if (edit != null && edit.trim().equals("command")) {
			if (path != null && path.trim().length() > 0) {
				// A path of "/a/b" and metric "m" give "a/b/m".
				cmd = path.substring(1 ,path.length()) + "/" + metricName;						
			}
			else {				
				cmd = metricName;
			}
		}
		else {
			cmd = "var_monitor_get =  get('" + edit + ":" + path + "/" + metricName + "')" + "\n";
			cmd += "print " + "var_monitor_get";
		}
		return cmd;
	}

}
