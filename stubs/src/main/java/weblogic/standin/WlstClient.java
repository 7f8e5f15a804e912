/*
 * Stand-in for WebLogic Server's WLST: the connection of one WLST stand-in interpreter to the
 * stand-in domain, over JMX (javax.management.remote), with the user's credentials.
 */
package weblogic.standin;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.Socket;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import javax.management.JMX;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

public class WlstClient {

	private JMXConnector connector;
	private MBeanServerConnection connection;
	private DomainServiceMBean service;
	private String user;

	/** The JMX port of the server at url: the weblogic.jmx.port setting, else the listen port plus one. */
	static int jmxPort(int listenPort) {
		return Integer.getInteger("weblogic.jmx.port", listenPort + 1).intValue();
	}

	public static JMXServiceURL serviceUrl(String host, int jmxPort) throws Exception {
		return new JMXServiceURL("service:jmx:rmi://" + host + ":" + jmxPort + "/jndi/rmi://" + host + ":" + jmxPort
				+ "/jmxrmi");
	}

	public void connect(String user, String password, String url) throws Exception {
		URI uri = new URI(url == null || url.length() == 0 ? "t3://localhost:7001" : url);
		// t3 first reaches the server's listen port: where no server listens, the connect fails
		new Socket(uri.getHost(), uri.getPort()).close();
		Map<String, Object> env = new HashMap<String, Object>();
		env.put(JMXConnector.CREDENTIALS, new String[] { user, password });
		JMXConnector c = JMXConnectorFactory.connect(serviceUrl(uri.getHost(), jmxPort(uri.getPort())), env);
		disconnect();
		connector = c;
		connection = c.getMBeanServerConnection();
		service = JMX.newMBeanProxy(connection, new ObjectName(DomainServiceMBean.OBJECT_NAME), DomainServiceMBean.class);
		this.user = user;
	}

	public void disconnect() {
		if (connector != null) {
			try {
				connector.close();
			} catch (Exception e) {
				// the server may be gone already
			}
		}
		connector = null;
		connection = null;
		service = null;
	}

	public boolean isConnected() {
		return service != null;
	}

	public DomainServiceMBean service() {
		return service;
	}

	public MBeanServerConnection connection() {
		return connection;
	}

	public String user() {
		return user;
	}

	/** The message of the innermost cause, as WLST reports a failed command. */
	public static String message(Throwable t) {
		Throwable c = t;
		while (c.getCause() != null && c.getCause() != c) {
			c = c.getCause();
		}
		return c.getMessage() != null ? c.getMessage() : c.toString();
	}

	public static String stack(Throwable t) {
		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
}
