/* Stand-in for WebLogic Server's WLDF access runtime MBean: the members the project calls. */
package weblogic.management.runtime;

import weblogic.management.ManagementException;

public interface WLDFAccessRuntimeMBean {

	String getName();

	String[] getAvailableDiagnosticDataAccessorNames() throws ManagementException;

	WLDFDataAccessRuntimeMBean lookupWLDFDataAccessRuntime(String accessorType) throws ManagementException;
}
