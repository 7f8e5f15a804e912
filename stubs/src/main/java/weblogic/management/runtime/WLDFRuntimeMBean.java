/* Stand-in for WebLogic Server's WLDF runtime MBean: the members the project calls. */
package weblogic.management.runtime;

public interface WLDFRuntimeMBean {

	String getName();

	WLDFAccessRuntimeMBean getWLDFAccessRuntime();
}
