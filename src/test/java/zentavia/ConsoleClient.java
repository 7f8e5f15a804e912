/*
 * Starts one embedded server per JVM on first use and sends form posts and GETs to its /zentavia
 * servlet. Each instance keeps its own cookie store, so one instance acts as one browser session.
 * login posts zentaViaConnect, command builds a GET query, and request sends the stored cookies
 * with every call and stores any returned ones. The static server is shared by all instances and
 * all tests.
 */
package zentavia;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;

import weblogic.Server;

/**
 * Starts the stand-in host once per test run (web app from src/main/webapp, classes from the test
 * class path) and talks to the console over HTTP as one browser with its own session cookie.
 */
public class ConsoleClient {
	public static final String USER = "weblogic";
	public static final String PASSWORD = "welcome1";
	/**
	 * Set by the first server() call and reused by every later one.
	 */
	static Server server;

	/**
	 * Kept per instance, so clients that logged in separately hold separate sessions.
	 */
	public final CookieManager cookies = new CookieManager();
	/**
	 * Content type of the most recent response, overwritten by each request.
	 */
	public String contentType;

	public static synchronized Server server() throws Exception {
		if (server == null) {
			// These properties are set only on the first call, before Server.start.
			System.setProperty("weblogic.ListenPort", "17301");
			System.setProperty("weblogic.webapp", "src/main/webapp");
			System.setProperty("weblogic.parentLoaderPriority", "true");
			System.setProperty("weblogic.harvester.period", "300");
			server = Server.start();
		}
		return server;
	}

	public static String base() throws Exception {
		return "http://127.0.0.1:" + server().getPort();
	}

	/** A client that has logged in. */
	public static ConsoleClient loggedIn() throws Exception {
		ConsoleClient client = new ConsoleClient();
		client.login(PASSWORD);
		return client;
	}

	public String login(String password) throws Exception {
		return post("/zentavia", "command", "zentaViaConnect", "username", USER, "password", password, "protocol", "t3",
				"hostPort", "127.0.0.1:" + server().getPort());
	}

	/** GET /zentavia?command=...&name=value... */
	public String command(String command, String... params) throws Exception {
		// Puts command and its name in front of the caller's pairs. After encoding,
		// command("ls('a')") sends /zentavia?command=ls%28%27a%27%29.
		String[] all = new String[params.length + 2];
		all[0] = "command";
		all[1] = command;
		System.arraycopy(params, 0, all, 2, params.length);
		return new String(get("/zentavia?" + query(all)), "UTF-8");
	}

	public byte[] get(String path) throws Exception {
		return request(path, null);
	}

	public String post(String path, String... params) throws Exception {
		return new String(request(path, query(params)), "UTF-8");
	}

	public String sessionId() throws Exception {
		// Finds the session cookie stored for the servlet URI. Returns null before any response
		// has set one.
		for (HttpCookie c : cookies.getCookieStore().get(new URI(base() + "/zentavia"))) {
			if (c.getName().equals("JSESSIONID")) {
				return c.getValue();
			}
		}
		return null;
	}

	/**
	 * Takes alternating names and values, and only the values are URL encoded. An odd count throws
	 * ArrayIndexOutOfBoundsException when the last name has no value.
	 */
	static String query(String... params) throws Exception {
		StringBuffer q = new StringBuffer();
		for (int i = 0; i < params.length; i += 2) {
			q.append(i == 0 ? "" : "&").append(params[i]).append("=").append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		return q.toString();
	}

	byte[] request(String path, String body) throws Exception {
		URI uri = new URI(base() + path);
		HttpURLConnection conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
		// Cookies are added by hand because a CookieManager that isn't installed as the default
		// handler is not consulted by HttpURLConnection.
		for (HttpCookie c : cookies.getCookieStore().get(uri)) {
			conn.addRequestProperty("Cookie", c.toString());
		}
		if (body != null) {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
		}
		// getHeaderFields sends the request, and any Set-Cookie headers in the reply are stored
		// for later calls.
		cookies.put(uri, conn.getHeaderFields());
		contentType = conn.getContentType();
		// For status 400 and up, getInputStream throws, so the body is read from the error stream
		// and a failed page is still returned.
		InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n = in.read(buf); n != -1; n = in.read(buf)) {
			data.write(buf, 0, n);
		}
		in.close();
		return data.toByteArray();
	}
}
