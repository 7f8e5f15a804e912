package zentavia.webapp.browser;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import zentavia.framework.ZentaViaServiceException;
import zentavia.framework.ZentaViaServiceFailureException;
import zentavia.webapp.framework.impl.WebAppRequestImpl;
import zentavia.webapp.framework.impl.WebAppResponseImpl;

/**
 * The Class ValidateLoginHandler.
 * 
 */
public class ValidateLoginHandler extends BrowserHandler
{
	
	/**
	 *  {@inheritDoc}
	 */
	@Override
	protected WebAppResponseImpl executeWebApp(WebAppRequestImpl request) throws ZentaViaServiceFailureException, ZentaViaServiceException 
	{
		WebAppResponseImpl resp = new WebAppResponseImpl();
		
		// Starts as "false"; validateUser overwrites it with the final connection state.
		resp.setResult("false");
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		String cmd = request.getParameter("internalValidateLoginParamCommand");
		validateUser (cmd, pw, resp);

		resp.setHasHtmlFormat(true);
		// The page body is whatever validateUser wrote. It is empty for an already connected
		// session that sends neither a connect nor a disconnect command.
		resp.setHtmlFormat(sw.toString());
		return resp;
	}

	
	
	/**
	 * Validate user.
	 * 
	 * @param command
	 *            the command
	 * @param pw
	 *            the pw
	 * @param resp
	 *            the resp
	 * 
	 * @throws ZentaViaServiceFailureException
	 *             the wl nav service failure exception
	 * @throws ZentaViaServiceException
	 *             the wl nav service exception
	 */
	public void validateUser (String command, PrintWriter pw, 
			WebAppResponseImpl resp) 
	throws ZentaViaServiceFailureException, ZentaViaServiceException
	{
		//
		// Handle session termination
		//
		
		if (command.equals("disconnect()")) {
			req.getSession().invalidate();
			exec("disconnect()");
			exec("disconnect()", usrSsn.getMonitorInterpreter());
			// With the flag cleared, the check below falls through to rendering the login page.
			usrSsn.setHasConnected(false);
		}
		
		//
		// Check if this is a session alive check or a connect command
		//
		if ((! usrSsn.isHasConnected()) || 
			(command.equals("zentaViaConnect")        ||
			(command.equals("zentaViaNewConnect")))) {
			
			if ((command.equals("zentaViaConnect")) ||
				(command.equals("zentaViaNewConnect"))) {
				runConnect(pw);
			}else
			{
				setLoginPage(pw);
			}
		}
		if (usrSsn.isHasConnected()) {
			resp.setResult("true");
		} else
		{
			resp.setResult("false");
		}
		
	}
	
	
	/**
	 * Runs the login script to connect.
	 * 
	 * @param pw
	 *            the pw
	 */
	protected void runConnect (PrintWriter pw)
	{		
		try {
			usrSsn.setUsername(req.getParameter("username"));
			usrSsn.setPassword(req.getParameter("password"));

			// Each value is escaped so that a quote or line break cannot end the single-quoted
			// literal; for example, O'Brien becomes O\'Brien.
			usrSsn.setCommand(
					"connect('" + quoteWlstArg(usrSsn.getUsername()) + "','" + quoteWlstArg(usrSsn.getPassword()) +
					"','" + quoteWlstArg(req.getParameter("protocol")) + "://" + 
					quoteWlstArg(req.getParameter("hostPort")) + "')");
			
			// Every interpreter receives the same connect command. If any call throws, the
			// connected flag stays false and the catch block shows the login page.
			for (int i = 0; i < usrSsn.getInterpreters().length; i++) {
				exec(usrSsn.getCommand(), usrSsn.getInterpreters()[i]);
			}

			usrSsn.setHasConnected(true);
			sysOutPrntLn ("hasConnected [" + usrSsn.isHasConnected() + "]");
			
			// Must run before the tree command is built, because it chooses the tree.
			setWeblogicMajorVersion();	
			
			//
			//Load common scripts
			//
			runCommonScript();
			
			//Init usr session command, to always display domain tree.
			usrSsn.setCommand(usrSsn.getTree() + "()");
			// A failure to read the server domain does not fail the login.
			try {
				setServerDomainInSession();
			} catch (Throwable ignore) { 
				//do nothing.
			}
			
			
		} catch (Exception connectError) {
			// A failure after the connect also leaves the session unconnected. The form is written
			// first, so the error appears below it. Message and trace are escaped because they can
			// echo submitted values.
			usrSsn.setHasConnected(false);
			setLoginPage(pw);
			pw.println("<font style='color:red'><p/><b>Error message:</b> </font><p/><pre>" +
					escapeHtml(connectError.getMessage()) + "</pre>");
			pw.println("<p/><font style='color:red'><b>Error stacktrace</b></font><p/><pre>");
			StringWriter trace = new StringWriter();
			connectError.printStackTrace(new PrintWriter(trace));
			pw.print(escapeHtml(trace.toString()));
			pw.println("</pre>");
		}
	}
	
	/**
	 * Escapes a value so it can be placed inside a single-quoted WLST (Jython) string literal.
	 * 
	 * @param value
	 *            the raw value, may be null
	 * @return the escaped value, or null if the value was null
	 */
	public static String quoteWlstArg(String value)
	{
		if (value == null) {
			return null;
		}
		// Backslashes are doubled first; doing so later would double the escapes added for quotes
		// and line breaks.
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n");
	}
	
	/**
	 * Encodes a plain text value for output inside HTML content or attributes.
	 * 
	 * @param value
	 *            the raw value, may be null
	 * @return the encoded value, or null if the value was null
	 */
	public static String escapeHtml(String value)
	{
		if (value == null) {
			return null;
		}
		// The ampersand goes first, otherwise "&lt;" would turn into "&amp;lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}
	
	/**
	 * Runs the common scripts listed in ZENTAVIA_SCRIPTS through an internal
	 * "script" request; the script names are passed as a comma separated list.
	 * 
	 * @throws ZentaViaServiceException
	 *             Throws exception in the case of any wlst error.
	 * 
	 */
	protected void runCommonScript() throws ZentaViaServiceException {
		
		Map requestParameter = new HashMap();
		StringBuffer scripts = new StringBuffer("");
		// For example, {"a","b"} gives "a,b"; an empty array gives "".
		for (int i = 0 ; i < ZENTAVIA_SCRIPTS.length; i++)
		{
			if (i != 0){
				scripts.append(",");
			}
			scripts.append(ZENTAVIA_SCRIPTS[i]);
		}
		requestParameter.put("scripts", scripts.toString());			
		internalRequest("script", requestParameter);			

	}
		
	/**
	 * Determines the WebLogic major version (once per session) and selects
	 * the configuration tree to browse accordingly.
	 * 
	 * @throws ZentaViaServiceException
	 *             the wl nav service exception
	 */
	protected void setWeblogicMajorVersion() throws ZentaViaServiceException
	{		
		// A negative version means it has not been looked up yet, so the lookup happens once per
		// session.
		if (usrSsn.getWlsMajorVersion() < 0) {
			usrSsn.setWlsMajorVersion(getWlsMajorVersion());
		}
		
		// Versions below 9 browse "config"; 9 and later browse "serverConfig".
		if (usrSsn.getWlsMajorVersion() < 9) {
			usrSsn.setTree("config");			
		} else {			
			usrSsn.setTree("serverConfig");			
		}
		
		sysOutPrntLn ("Usr session tree [" + usrSsn.getTree() + "]");
	}
	
	
	/**
	 * Sets the login page.
	 * 
	 * @param pw
	 *            the new login page
	 */
	protected void setLoginPage(PrintWriter pw)
	{
		StringBuffer ports = new StringBuffer();
		ports.append("<select name='protocol'>\n");
		for (int i = 0; i < ZENTAVIA_CONNECT_PROTOCOLS.length; i++) {
			ports.append("<option value='" + ZENTAVIA_CONNECT_PROTOCOLS[i] + "'>" + 
						 ZENTAVIA_CONNECT_PROTOCOLS[i] + "</option>\n");
		}
		ports.append("</select>\n");
		// Escaped because it is placed inside a single-quoted attribute value.
		String serverAddress = escapeHtml(req.getServerName() + ":" + req.getServerPort());
		Properties info = new Properties();
		try { 
			info = getZentaViaProperties();
		} catch (Throwable t) {
			//do nothing
		}

		pw.println(
				"<table cellpadding='0' cellspacing='0' align='center' class='details' border='1'>" +
				"<tr><td>");
		pw.println("<table cellpadding='0' cellspacing='0' align='center' class='details' border='0'>");
		pw.println("<tr><td colspan='2'>" +
				"<b>WebLogic Navigator</b> (powered by WLST)<p/><p/></td></tr>" +
				"<tr><tr><td colspan='2'>version 0.60, built on " +
				info.getProperty("build.time") + "</td></tr>" +
				"<tr><td colspan='2'>.<p/></td></tr>" +
				"<form padding='0' method='post' action='/zentavia'>\n" +
				"<input type='hidden' name='command" + 
				"'" + " value='" + "zentaViaConnect" + "'/>" +
				"<tr><td>" + "User name </td><td>" + 
				"<input type='text' name='" +    "username" + "' value='weblogic'/></td></tr>" +
				"<tr><td>Password </td><td><input type='password' name='" +  "password" + "'/></td></tr>" +
				"<tr><td> Url </td><td>" + ports.toString() + "://" +
				"  <input type='text' name='" + "hostPort" + "' " +
				" value='" + serverAddress + "'" + "/></td></tr>" +
				"<tr>" +
				"<td align='left' colspan='2'>" + 
				"<input type='submit' value='login'/> \n" + 
				"</td></tr>" +
				"</form></td></tr>");

				pw.println("</td></tr></table></table>");
	}
	
}
