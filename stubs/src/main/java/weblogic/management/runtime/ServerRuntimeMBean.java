/* Stand-in for WebLogic Server's server runtime MBean: the members the project calls. */
package weblogic.management.runtime;

public interface ServerRuntimeMBean {

	String getName();

	long getActivationTime();

	WLDFRuntimeMBean getWLDFRuntime();
}
