package zentavia.monitor.ui.local;

import java.io.IOException;
import java.net.ConnectException;

import zentavia.framework.FrameworkConstants;
import zentavia.framework.ZentaViaServiceException;
import zentavia.monitor.ui.AbstractDriver;
import zentavia.monitor.ui.Root;
import zentavia.monitor.ui.Util;
import zentavia.wlst.WlstFactory;
import zentavia.wlst.ZentaviaWlstInterpreter;

/**
 * Runs the monitor's queries with WLST in the monitor's own process, connected to the server at
 * the URL as the user and password given at the start (system properties username, password).
 * The output of each command goes to the status panel; a refused connection is reported as a
 * ConnectException, a query that WLST refuses as an empty answer.
 */
public class LocalDriver extends AbstractDriver {
	protected ZentaviaWlstInterpreter interpreter = WlstFactory.getInterpreter();
	protected Root root = null;

	public LocalDriver(String url, Root root) throws ZentaViaServiceException {
		this.root = root;
		interpreter.exec("connect('" + System.getProperty(FrameworkConstants.ZENTAVIA_USERNAME) + "','"
				+ System.getProperty(FrameworkConstants.ZENTAVIA_PASSWORD) + "','" + url + "')");
	}

	public String getData(String tree, String path, String attribute) throws IOException {
		String command = Util.getCommand(tree, path, attribute);
		String result = "";
		String output;
		try {
			output = result = interpreter.exec(command).getResult();
		} catch (ZentaViaServiceException e) {
			// a server that went away ends the monitor's refresh loop, as for the web driver
			if (e.getMessage().indexOf("Connection refused") != -1) {
				throw new ConnectException(e.getMessage());
			}
			// any other refused query is a failed read: an empty answer, as the web driver gets
			output = e.getMessage();
		}
		if (root != null) {
			root.getStatusPanel().appendCommandDebug("\n" + command + "\n" + output);
		}
		return result.trim();
	}
}
