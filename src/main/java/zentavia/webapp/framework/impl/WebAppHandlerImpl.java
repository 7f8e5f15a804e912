package zentavia.webapp.framework.impl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import zentavia.framework.FrameworkConstants;
import zentavia.framework.ZentaViaRequest;
import zentavia.framework.ZentaViaResponse;
import zentavia.framework.ZentaViaServiceException;
import zentavia.framework.ZentaViaServiceFailureException;
import zentavia.framework.impl.ControllerImpl;
import zentavia.framework.impl.ZentaViaHandlerImpl;
import zentavia.webapp.framework.WebAppFrameworkException;
import zentavia.webapp.framework.WebAppFrameworkFactory;
import zentavia.webapp.framework.WebAppHandler;
import zentavia.webapp.framework.ZentaViaWebappSession;
import zentavia.wlst.WLSTConstants;
import zentavia.wlst.WlstResponse;
import zentavia.wlst.ZentaviaWlstInterpreter;

/**
 * Base of every web handler: runs WLST commands in the session's interpreters, serves other
 * registered commands within the same session, and formats WLST output as HTML. Served for a
 * request no other registered request matches, it shows the session's current tree.
 */
public class WebAppHandlerImpl extends ZentaViaHandlerImpl implements WebAppHandler, FrameworkConstants,
		WLSTConstants {

	static {
		trees.put("serverConfig()", "serverConfig");
		trees.put("serverRuntime()", "serverRuntime");
		trees.put("domainConfig()", "domainConfig");
		trees.put("domainRuntime()", "domainRuntime");
		trees.put("edit()", "edit");
		trees.put("jndi()", "jndi");
		trees.put("custom()", "custom");
	}

	protected ZentaViaWebappSession usrSsn = null;
	protected HttpServletRequest req = null;
	protected WebAppRequestImpl internalReq = null;
	protected WebAppHandlerHelper helper = new WebAppHandlerHelper();

	protected ZentaViaResponse execute(ZentaViaRequest request)
			throws ZentaViaServiceFailureException, ZentaViaServiceException {
		initialize((WebAppRequestImpl) request);
		return executeWebApp(internalReq);
	}

	/**
	 * Takes the request's session and HTTP request, so that this handler can run commands.
	 */
	public void initialize(WebAppRequestImpl request) {
		internalReq = request;
		usrSsn = request.getSession();
		req = request.getHttpServletRequest();
	}

	protected void check(ZentaViaRequest request) throws ZentaViaServiceFailureException, ZentaViaServiceException {
		if (!(request instanceof WebAppRequestImpl) || ((WebAppRequestImpl) request).getSession() == null) {
			throw new ZentaViaServiceException("handler [" + getClass().getName()
					+ "] needs a web request with a user session");
		}
	}

	protected WebAppResponseImpl executeWebApp(WebAppRequestImpl request)
			throws ZentaViaServiceFailureException, ZentaViaServiceException {
		return htmlResponse(runInternalCommand(usrSsn.getTreeCommand()));
	}

	/**
	 * A response whose result and HTML are the page.
	 */
	protected WebAppResponseImpl htmlResponse(String html) {
		WebAppResponseImpl resp = new WebAppResponseImpl();
		resp.setHasHtmlFormat(true);
		resp.setHtmlFormat(html);
		resp.setResult(html);
		return resp;
	}

	// ------------------------------------------------------------------ WLST

	public WlstResponse exec(String command) throws ZentaViaServiceException {
		return exec(command, true, usrSsn.getInterpreter());
	}

	/**
	 * Runs the command in the given interpreter, as the login and the script loading do for each
	 * interpreter of the session, without recording it in the history.
	 */
	public WlstResponse exec(String command, ZentaviaWlstInterpreter interpreter) throws ZentaViaServiceException {
		return exec(command, false, interpreter);
	}

	/**
	 * Runs the command in the interpreter. A recorded command goes into the session's history
	 * with its output, a failed one with WLST's error text.
	 */
	public WlstResponse exec(String command, boolean record, ZentaviaWlstInterpreter interpreter)
			throws ZentaViaServiceException {
		sysOutPrntLn("exec [" + command + "]");
		try {
			WlstResponse resp = interpreter.exec(command);
			if (record) {
				addHistory(command, resp.getResult());
			}
			return resp;
		} catch (ZentaViaServiceException e) {
			if (record) {
				addHistory(command, e.getMessage());
			}
			throw e;
		}
	}

	protected void addHistory(String command, String output) {
		usrSsn.getCmdHistory().append(command + "\n");
		usrSsn.trimStringBuffer(usrSsn.getCmdHistory());
		usrSsn.getCmdHistoryOutput().append(command + "\n" + output + "\n");
		usrSsn.trimStringBuffer(usrSsn.getCmdHistoryOutput());
	}

	// ------------------------------------------------------------------ internal requests

	public String internalRequest(String command) throws ZentaViaServiceException {
		return internalRequest(command, new HashMap());
	}

	/**
	 * Serves another registered command within this session and returns its HTML.
	 */
	public String internalRequest(String command, Map parameters) throws ZentaViaServiceException {
		try {
			WebAppRequestImpl request = (WebAppRequestImpl) WebAppFrameworkFactory.createRequest(req, command);
			request.setSession(usrSsn);
			request.getParameterMap().putAll(parameters);
			ZentaViaResponse resp = ControllerImpl.getInstance().service(request);
			return resp.hasHtmlFormat() ? resp.getHtmlFormat() : resp.getResult();
		} catch (WebAppFrameworkException e) {
			throw new ZentaViaServiceException(e.getMessage(), e);
		} catch (ZentaViaServiceFailureException e) {
			throw new ZentaViaServiceException(e.getMessage(), e);
		}
	}

	public String runInternalCommand(String command) throws ZentaViaServiceException {
		return internalRequest(command);
	}

	public void runInternalCommand(String command, PrintWriter out) throws ZentaViaServiceException {
		out.println(internalRequest(command));
	}

	public void runInternalCommand(String command, PrintWriter out, Map parameters) throws ZentaViaServiceException {
		out.println(internalRequest(command, parameters));
	}

	// ------------------------------------------------------------------ formatting

	public String readLine(LineNumberReader reader) throws ZentaViaServiceException {
		try {
			return reader.readLine();
		} catch (IOException e) {
			throw new ZentaViaServiceException(e.getMessage(), e);
		}
	}

	public static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public void formatOutput(LineNumberReader reader, PrintWriter out) throws ZentaViaServiceException {
		formatOutput(reader, out, false);
	}

	/**
	 * Writes the output lines as HTML text, in a preformatted block when asked.
	 */
	public void formatOutput(LineNumberReader reader, PrintWriter out, boolean preformatted)
			throws ZentaViaServiceException {
		if (preformatted) {
			out.print("<pre>");
		}
		String line = readLine(reader);
		while (line != null) {
			out.println(escape(line));
			line = readLine(reader);
		}
		if (preformatted) {
			out.println("</pre>");
		}
	}

	public void formatOutput(String command, String result, PrintWriter out) throws ZentaViaServiceException {
		out.println("<tr><td><span style='" + OUTPUT_STYLE + "'>" + escape(command) + "</span></td></tr>");
		out.println("<tr><td>");
		formatOutput(new LineNumberReader(new StringReader(result == null ? "" : result)), out, true);
		out.println("</td></tr>");
	}

	/**
	 * Writes the changes that showChanges printed as table rows, marked as in memory or saved to
	 * disk; the header and the table's start and end are written when asked.
	 */
	public void formatShowChanges(String changes, boolean memory, boolean header, boolean tableStart,
			boolean tableEnd, PrintWriter out) throws ZentaViaServiceException {
		if (tableStart) {
			out.println("<table class='details' cellpadding='1' cellspacing='1' border='1'>");
		}
		if (header) {
			out.println("<tr><th>Changes</th><th>MBean</th><th>Attribute</th><th>Old value</th>"
					+ "<th>New value</th><th>Restart required</th></tr>");
		}
		Map change = new HashMap();
		String[] lines = changes.split("\n");
		for (int i = 0; i <= lines.length; i++) {
			String line = i < lines.length ? lines[i].trim() : "";
			int idx = line.indexOf(":");
			if (idx != -1) {
				change.put(line.substring(0, idx).trim(), line.substring(idx + 1).trim());
			} else if (change.containsKey("Attribute Modified")) {
				out.println("<tr><td>" + (memory ? "in memory" : "saved") + "</td><td>"
						+ escape((String) change.get("MBean Changed")) + "</td><td>"
						+ escape((String) change.get("Attribute Modified")) + "</td><td>"
						+ escape((String) change.get("Attributes Old Value")) + "</td><td>"
						+ escape((String) change.get("Attributes New Value")) + "</td><td>"
						+ escape((String) change.get("Server Restart Required")) + "</td></tr>");
				change.clear();
			}
		}
		if (tableEnd) {
			out.println("</table>");
		}
	}

	public void sysOutPrntLn(String msg) {
		boolean debug = usrSsn != null ? usrSsn.isDebug() : "true".equals(System.getProperty(PROPERTY_DEBUG));
		if (debug) {
			System.out.println("ZentaVia [" + getClass().getName() + "] " + msg);
		}
	}

	// ------------------------------------------------------------------ trees and location

	public boolean isEditTree() {
		return "edit".equals(usrSsn.getTree());
	}

	public boolean isEditableTree() {
		String tree = usrSsn.getTree();
		return "edit".equals(tree) || "custom".equals(tree) || "config".equals(tree);
	}

	public boolean isDiabloRuntimeTree() {
		String tree = usrSsn.getTree();
		return "serverRuntime".equals(tree) || "domainRuntime".equals(tree);
	}

	/**
	 * Whether this user holds the edit lock.
	 */
	public boolean inEditSession() throws ZentaViaServiceException {
		if (!usrSsn.isGotConfigurationManager()) {
			exec("cMgr = getConfigManager()", false, usrSsn.getInterpreter());
			usrSsn.setGotConfigurationManager(true);
		}
		String editor = exec("print cMgr.isEditor()", false, usrSsn.getInterpreter()).getResult().trim();
		return editor.startsWith("1") || editor.startsWith("true");
	}

	/**
	 * Whether the current location is an MBean instance rather than a folder of them, from the
	 * cmo that WLST has there now.
	 */
	public boolean isInstance() throws ZentaViaServiceException {
		usrSsn.setCmo(exec("print(cmo)", false, usrSsn.getInterpreter()).getResult().trim());
		return usrSsn.getCmoName().length() > 0;
	}

	public String getTreeString(String command) {
		return (String) trees.get(command);
	}

	/**
	 * The last name of the current path, "" at the root of a tree.
	 */
	public String getCurrentDir() {
		String path = usrSsn.getPath();
		return path.substring(Math.max(path.lastIndexOf("/"), path.lastIndexOf(":")) + 1);
	}

	/**
	 * The path of the current location's parent, with its tree: "edit:/Servers" for
	 * "edit:/Servers/AdminServer"; the root is its own parent.
	 */
	public String getCurrentDirParentPath() {
		String path = usrSsn.getPath();
		int idx = path.lastIndexOf("/");
		String parent = idx == -1 ? path : path.substring(0, idx);
		return parent.endsWith(":") ? parent + "/" : parent;
	}

	public String getCurrentCmoName() {
		return usrSsn.getCmoName();
	}

	/**
	 * The names of the children that ls lists at the path.
	 */
	public String[] getDirChildren(String dir) throws ZentaViaServiceException {
		List children = new ArrayList();
		String[] lines = exec("ls('" + dir + "')", false, usrSsn.getInterpreter()).getResult().split("\n");
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			if (line.startsWith("d")) {
				children.add(line.replaceFirst("^\\S+\\s+", "").trim());
			}
		}
		return (String[]) children.toArray(new String[0]);
	}

	// ------------------------------------------------------------------ session and web app

	public HttpServletRequest getRequest() {
		return req;
	}

	public ZentaViaWebappSession getUserSession() {
		return usrSsn;
	}

	/**
	 * The text of a file of the web app, such as "/files/wlstscripts/zentavia/ZentaVia.py".
	 */
	public String getFile(String name) throws ZentaViaServiceException {
		InputStream in = usrSsn.getServletConfig().getServletContext().getResourceAsStream(name);
		if (in == null) {
			throw new ZentaViaServiceException("file [" + name + "] not found in the web app");
		}
		try {
			StringWriter sw = new StringWriter();
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			char[] buf = new char[4096];
			for (int n = reader.read(buf); n != -1; n = reader.read(buf)) {
				sw.write(buf, 0, n);
			}
			reader.close();
			return sw.toString();
		} catch (IOException e) {
			throw new ZentaViaServiceException(e.getMessage(), e);
		}
	}

	public Properties getZentaViaProperties() throws ZentaViaServiceException {
		Properties props = new Properties();
		InputStream in = getClass().getResourceAsStream(ZENTAVIA_PROPERTIES_FILE);
		if (in == null) {
			throw new ZentaViaServiceException(ZENTAVIA_PROPERTIES_FILE + " not found");
		}
		try {
			props.load(in);
			in.close();
		} catch (IOException e) {
			throw new ZentaViaServiceException(e.getMessage(), e);
		}
		return props;
	}

	/**
	 * The major version of the server, read from WLST's version variable: 10 for "WebLogic Server
	 * 10.3.6.0".
	 */
	public int getWlsMajorVersion() throws ZentaViaServiceException {
		String version = exec("print version", false, usrSsn.getInterpreter()).getResult();
		Matcher matcher = Pattern.compile("(\\d+)\\.").matcher(version);
		if (!matcher.find()) {
			throw new ZentaViaServiceException("no version in [" + version + "]");
		}
		return Integer.parseInt(matcher.group(1));
	}

	public void setServerDomainInSession() throws ZentaViaServiceException {
		usrSsn.setServerName(exec("print serverName", false, usrSsn.getInterpreter()).getResult().trim());
		usrSsn.setDomainName(exec("print domainName", false, usrSsn.getInterpreter()).getResult().trim());
		usrSsn.setAdminServer("true".equals(exec("print isAdminServer", false, usrSsn.getInterpreter()).getResult()
				.trim()));
		usrSsn.setCheckedAdminServer(true);
	}
}
