/* Stand-in for WebLogic Server's WLDF data access runtime MBean: the members the project calls. */
package weblogic.management.runtime;

import weblogic.diagnostics.accessor.ColumnInfo;
import weblogic.management.ManagementException;

public interface WLDFDataAccessRuntimeMBean {

	String getName();

	ColumnInfo[] getColumns() throws ManagementException;

	String openCursor(long beginTime, long endTime, String query) throws ManagementException;

	Object[] fetch(String cursor) throws ManagementException;

	void closeCursor(String cursor) throws ManagementException;
}
