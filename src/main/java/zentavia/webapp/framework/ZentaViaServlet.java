/*
 * Serves each web console request. A chart request from a connected session goes straight to
 * ChartHandler. Any other request first runs the login validation request and, only if that
 * reports "true", also runs the request registered for the command. The HTML of both is
 * concatenated into one page, and the header and footer are added only for a connected session
 * that did not ask to hide them. Each request is bound to the user session in serve before the
 * controller runs it, and failures are turned into an HTML error row instead of escaping.
 */
package zentavia.webapp.framework;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import zentavia.framework.FrameworkConstants;
import zentavia.framework.ZentaViaResponse;
import zentavia.framework.ZentaViaServiceException;
import zentavia.framework.impl.ControllerImpl;
import zentavia.webapp.framework.impl.WebAppHandlerImpl;
import zentavia.webapp.framework.impl.WebAppRequestImpl;
import zentavia.webapp.monitor.ChartHandler;

/**
 * Entry point of the web console. Every request first passes the login check; a connected
 * session's command is then served by the registered request for it, and its HTML is written
 * between the header and the footer. The chart image is written by ChartHandler itself.
 */
public class ZentaViaServlet extends HttpServlet implements FrameworkConstants {

	public ZentaViaServlet() throws ZentaViaServiceException {
		super();
	}

	public void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
		ZentaViaWebappSession usrSsn = WebAppFrameworkFactory.getUserSession(request);
		// The session keeps the servlet config because handlers read web app files through it
		// (getFile), so it is set before anything is served.
		usrSsn.setServletConfig(getServletConfig());
		String command = request.getParameter(COMMAND);
		// ChartHandler writes the response itself, so this path skips the page wrapping; a session
		// that has not connected falls through to the login check.
		if (usrSsn.isHasConnected() && ZENTAVIA_CHART.equals(command)) {
			try {
				new ChartHandler(usrSsn, request, response).run();
				return;
			} catch (Throwable t) {
				// reset discards whatever the chart handler had begun writing, so the error page
				// is not mixed with partial chart output.
				response.reset();
				writePage(response, usrSsn, request, "", error(t), false);
				return;
			}
		}

		// The manual links send the value quoted and with a space: 'true' counts as true.
		boolean hide = "true".equals(String.valueOf(request.getParameter(ZENTAVIA_GLOBAL_PARAM_HIDE_HEADER_FOOTER))
				.replace("'", "").trim());
		String content = "";
		// Stays false when login fails or throws, so such pages are written without header and
		// footer.
		boolean connected = false;
		try {
			WebAppRequestImpl login = (WebAppRequestImpl) WebAppFrameworkFactory.createRequest(request,
					INTERNAL_VALIDATE_LOGIN);
			login.addParameter(INTERNAL_VALIDATE_LOGIN_PARAM_COMMAND, command == null ? "" : command);
			ZentaViaResponse loginResp = serve(login, usrSsn);
			// Only the exact result "true" counts as connected; the login's HTML is kept either
			// way and placed before the command's output.
			connected = "true".equals(loginResp.getResult());
			content = loginResp.getHtmlFormat();
			if (connected) {
				usrSsn.setPrintNavBar(true);
				usrSsn.setPrintNavInfo(true);
				// The connect commands are not stored as the session's command, and a missing
				// command leaves the stored one unchanged.
				if (command != null && !command.equals(ZENTAVIA_CONNECT) && !command.equals(ZENTAVIA_NEW_CONNECT)) {
					usrSsn.setCommand(command);
				}
				ZentaViaResponse resp = serve((WebAppRequestImpl) WebAppFrameworkFactory.createRequest(request), usrSsn);
				content = content + (resp.hasHtmlFormat() ? resp.getHtmlFormat() : resp.getResult());
			}
		} catch (Throwable t) {
			// Appended after whatever content was already gathered, so login output produced
			// before the failure is still shown.
			content = content + error(t);
		}
		writePage(response, usrSsn, request, content, "", connected && !hide);
	}

	protected ZentaViaResponse serve(WebAppRequestImpl request, ZentaViaWebappSession usrSsn) throws Exception {
		request.setSession(usrSsn);
		return ControllerImpl.getInstance().service(request);
	}

	/**
	 * The content and the error are both written inside one table, so each is expected to be table
	 * rows, as error produces.
	 */
	protected void writePage(HttpServletResponse response, ZentaViaWebappSession usrSsn, HttpServletRequest request,
			String content, String error, boolean layout) throws IOException {
		response.setContentType("text/html; charset=UTF-8");
		PrintWriter out = response.getWriter();
		out.println("<html><head><title>ZentaVia</title></head><body>");
		if (layout) {
			out.println(layout(INTERNAL_HEADER, usrSsn, request));
		}
		out.println("<table cellpadding='0' cellspacing='0' border='0' width='100%'>");
		out.println(content);
		out.println(error);
		out.println("</table>");
		if (layout) {
			out.println(layout(INTERNAL_FOOTER, usrSsn, request));
		}
		out.println("</body></html>");
	}

	/**
	 * A failing header or footer becomes an error row in the page instead of failing the whole
	 * response.
	 */
	protected String layout(String command, ZentaViaWebappSession usrSsn, HttpServletRequest request) {
		try {
			ZentaViaResponse resp = serve((WebAppRequestImpl) WebAppFrameworkFactory.createRequest(request, command),
					usrSsn);
			return resp.getHtmlFormat();
		} catch (Throwable t) {
			return error(t);
		}
	}

	protected String error(Throwable t) {
		StringWriter trace = new StringWriter();
		t.printStackTrace(new PrintWriter(trace));
		// The message and the trace are escaped so markup inside them shows as text; a null
		// message becomes "" through escape.
		return "<tr><td><span class='Error'>Error message:</span><pre>" + WebAppHandlerImpl.escape(t.getMessage())
				+ "</pre><span class='Error'>Error stacktrace</span><pre>" + WebAppHandlerImpl.escape(trace.toString())
				+ "</pre></td></tr>";
	}

	/**
	 * A handler bound to this request's session, for servlets that run WLST commands directly.
	 */
	protected WebAppHandlerImpl getHandler(HttpServletRequest request) throws ZentaViaServiceException {
		// The handler is built here without going through the controller, so initialize binds the
		// session and request that execute would otherwise set.
		WebAppRequestImpl wReq = new WebAppRequestImpl();
		wReq.setHttpServletRequest(request);
		wReq.setSession(WebAppFrameworkFactory.getUserSession(request));
		WebAppHandlerImpl handler = (WebAppHandlerImpl) wReq.getHandler();
		handler.initialize(wReq);
		return handler;
	}
}
