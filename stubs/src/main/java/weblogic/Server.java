/*
 * Stand-in for WebLogic Server's start class: starts the stand-in domain on 127.0.0.1, a JMX
 * connector server for the WLST stand-in, the WLDF stand-in, and an embedded Jetty that deploys
 * the web app at /zentavia with the browser-script stand-ins. Not a rebuild of WebLogic.
 *
 * Settings (system properties): weblogic.ListenPort (7001), weblogic.jmx.port (listen port + 1),
 * weblogic.management.username (weblogic), weblogic.management.password (welcome1),
 * weblogic.webapp (target/zentavia), weblogic.Name (AdminServer), weblogic.Domain
 * (zentavia_domain), weblogic.harvester.period in ms (10000).
 */
package weblogic;

import java.io.IOException;
import java.io.Serializable;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import javax.management.remote.JMXAuthenticator;
import javax.management.remote.JMXConnectionNotification;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXPrincipal;
import javax.management.remote.rmi.RMIConnectorServer;
import javax.security.auth.Subject;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.io.Connection;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.HandlerWrapper;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppContext;

import weblogic.standin.Domain;
import weblogic.standin.DomainServiceMBean;
import weblogic.standin.WlstClient;

public class Server {

	private final Domain domain;
	private final org.eclipse.jetty.server.Server jetty;
	private final JMXConnectorServer connectorServer;
	private final Registry registry;

	public static void main(String[] args) throws Exception {
		Server server = start();
		System.out.println("<Notice> <WebLogicServer> <Server started in RUNNING mode: http://127.0.0.1:"
				+ server.getPort() + "/zentavia>");
		server.jetty.join();
	}

	public int getPort() {
		return ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
	}

	public Domain getDomain() {
		return domain;
	}

	public static Server start() throws Exception {
		return new Server();
	}

	private Server() throws Exception {
		int port = Integer.getInteger("weblogic.ListenPort", 7001).intValue();
		int jmxPort = Integer.getInteger("weblogic.jmx.port", port + 1).intValue();
		// Writing the port back lets WlstClient.jmxPort, which reads this same property, find the
		// connector when WLST runs in this JVM.
		System.setProperty("weblogic.jmx.port", String.valueOf(jmxPort));
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		domain = new Domain(System.getProperty("weblogic.Domain", "zentavia_domain"),
				System.getProperty("weblogic.Name", "AdminServer"),
				System.getProperty("weblogic.management.username", "weblogic"),
				System.getProperty("weblogic.management.password", "welcome1"), "127.0.0.1", port);

		MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
		ObjectName serviceName = new ObjectName(DomainServiceMBean.OBJECT_NAME);
		if (mbs.isRegistered(serviceName)) {
			mbs.unregisterMBean(serviceName);
		}
		mbs.registerMBean(new StandardMBean(domain, DomainServiceMBean.class), serviceName);
		domain.wldf.register();

		LoopbackSocketFactory ssf = new LoopbackSocketFactory();
		registry = LocateRegistry.createRegistry(jmxPort, null, ssf);
		Map<String, Object> env = new HashMap<String, Object>();
		env.put(RMIConnectorServer.RMI_SERVER_SOCKET_FACTORY_ATTRIBUTE, ssf);
		env.put(JMXConnectorServer.AUTHENTICATOR, new JMXAuthenticator() {
			public Subject authenticate(Object credentials) {
				String[] c = credentials instanceof String[] ? (String[]) credentials : new String[2];
				if (c.length != 2 || !domain.checkPassword(c[0], c[1])) {
					domain.wldf.log("Warning", "Security", "Authentication of user " + c[0] + " failed");
					throw new SecurityException("User: " + c[0] + ", failed to be authenticated.");
				}
				domain.wldf.log("Info", "Security", "User " + c[0] + " logged in");
				return new Subject(true, Collections.singleton(new JMXPrincipal(c[0])), Collections.emptySet(),
						Collections.emptySet());
			}
		});
		connectorServer = JMXConnectorServerFactory.newJMXConnectorServer(WlstClient.serviceUrl("127.0.0.1", jmxPort),
				env, mbs);
		connectorServer.addNotificationListener(new NotificationListener() {
			public void handleNotification(Notification n, Object handback) {
				if (JMXConnectionNotification.OPENED.equals(n.getType())) {
					domain.jmxConnections.incrementAndGet();
				}
			}
		}, null, null);
		connectorServer.start();

		jetty = new org.eclipse.jetty.server.Server();
		ServerConnector connector = new ServerConnector(jetty);
		connector.setHost("127.0.0.1");
		connector.setPort(port);
		connector.addBean(new Connection.Listener() {
			public void onOpened(Connection connection) {
				domain.httpConnections.incrementAndGet();
			}

			public void onClosed(Connection connection) {
			}
		});
		jetty.addConnector(connector);
		WebAppContext context = new WebAppContext();
		context.setContextPath("/zentavia");
		context.setBaseResource(new ResourceCollection(
				Resource.newResource(System.getProperty("weblogic.webapp", "target/zentavia")),
				Resource.newClassPathResource("/standin-web")));
		context.setParentLoaderPriority(Boolean.getBoolean("weblogic.parentLoaderPriority"));
		context.setAllowNullPathInfo(true);
		HandlerWrapper counter = new HandlerWrapper() {
			public void handle(String target, Request base, HttpServletRequest request, HttpServletResponse response)
					throws IOException, ServletException {
				domain.requestsPending.incrementAndGet();
				try {
					super.handle(target, base, request, response);
				} finally {
					domain.requestsPending.decrementAndGet();
					domain.requestsServed.incrementAndGet();
				}
			}
		};
		counter.setHandler(context);
		jetty.setHandler(counter);
		jetty.start();
		domain.wldf.log("Notice", "WebLogicServer", "Server started in RUNNING mode");
		domain.wldf.start(Long.getLong("weblogic.harvester.period", 10000).longValue());
	}

	public void stop() throws Exception {
		domain.wldf.stop();
		jetty.stop();
		connectorServer.stop();
		UnicastRemoteObject.unexportObject(registry, true);
	}

	/** Server sockets bound to 127.0.0.1 only. */
	static class LoopbackSocketFactory implements RMIServerSocketFactory, Serializable {
		private static final long serialVersionUID = 1L;

		public ServerSocket createServerSocket(int port) throws IOException {
			return new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		}

		public boolean equals(Object o) {
			return o instanceof LoopbackSocketFactory;
		}

		public int hashCode() {
			return LoopbackSocketFactory.class.hashCode();
		}
	}
}
