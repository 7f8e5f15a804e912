package zentavia.webapp.util.jmx;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServerConnection;

/**
 * Connections to the MBean servers of the server the web app runs on.
 */
public class WLSMBeanServerConnectionFactory {

	/**
	 * The runtime MBean server of this server, where its runtime MBeans live.
	 */
	public MBeanServerConnection getRuntimeMBeanServer() {
		return ManagementFactory.getPlatformMBeanServer();
	}
}
