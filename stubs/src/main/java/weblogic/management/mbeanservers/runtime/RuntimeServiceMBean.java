/* Stand-in for WebLogic Server's runtime service MBean: the members the project calls. */
package weblogic.management.mbeanservers.runtime;

import weblogic.management.runtime.ServerRuntimeMBean;

public interface RuntimeServiceMBean {

	String OBJECT_NAME = "com.bea:Name=RuntimeService,Type=weblogic.management.mbeanservers.runtime.RuntimeServiceMBean";

	ServerRuntimeMBean getServerRuntime();
}
