/*
 * Turns each getData call into a fresh HTTP POST to the monitor URL, which the constructor derives
 * once. The body carries the form-encoded command, tree, path and attribute, and the trimmed UTF-8
 * response body is returned. The session id split off the URL is sent back as a JSESSIONID cookie
 * when present.
 */
package zentavia.monitor.ui.web;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.AccessControlException;

import zentavia.monitor.ui.AbstractDriver;

/**
 * Runs the monitor's queries through the console's attribute service (WlMonServlet) at
 * <url>/zentavia/monitor, within the logged-in console session whose id the URL carries
 * (http://host:port;jsessionid=ID). A session that is not valid there raises an
 * AccessControlException.
 */
public class WebDriver extends AbstractDriver {
	protected String monitorUrl = null;
	protected String sessionId = null;

	public WebDriver(String url) {
		int idx = url.indexOf(";jsessionid=");
		String base = idx == -1 ? url : url.substring(0, idx);
		sessionId = idx == -1 ? null : url.substring(idx + ";jsessionid=".length());
		monitorUrl = (base.endsWith("/") ? base : base + "/") + Web.URL_MONITOR_CONTEXT_PATH;
	}

	public String getData(String tree, String path, String attribute) throws IOException {
		String body = Web.COMMAND + "=" + Web.ZENTAVIA_GET_DATA_COMMAND + "&" + Web.TREE + "=" + encode(tree) + "&"
				+ Web.PATH + "=" + encode(path) + "&" + Web.ATTRIBUTE + "=" + encode(attribute);
		HttpURLConnection conn = (HttpURLConnection) new URL(monitorUrl).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty(Web.CONTENT_TYPE, Web.URL_REQUEST_CONTENT_TYPE);
		if (sessionId != null) {
			conn.setRequestProperty("Cookie", "JSESSIONID=" + sessionId);
		}
		OutputStream out = conn.getOutputStream();
		out.write(body.getBytes("UTF-8"));
		out.close();
		// Only a 401 becomes an AccessControlException. Other error codes surface as the
		// IOException that getInputStream throws.
		if (conn.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
			throw new AccessControlException("user not in session " + sessionId);
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n = in.read(buf); n != -1; n = in.read(buf)) {
			data.write(buf, 0, n);
		}
		in.close();
		return new String(data.toByteArray(), "UTF-8").trim();
	}

	protected static String encode(String value) throws IOException {
		// A null value is sent as an empty parameter.
		return URLEncoder.encode(value == null ? "" : value, "UTF-8");
	}
}
