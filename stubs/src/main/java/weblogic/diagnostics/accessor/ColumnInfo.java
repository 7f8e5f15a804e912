/* Stand-in for WebLogic Server's WLDF column description: the members the project calls. */
package weblogic.diagnostics.accessor;

import java.io.Serializable;

public class ColumnInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String columnName;
	private final String columnType;

	public ColumnInfo(String columnName, String columnType) {
		this.columnName = columnName;
		this.columnType = columnType;
	}

	public String getColumnName() {
		return columnName;
	}

	public String getColumnType() {
		return columnType;
	}

	public String toString() {
		return columnName;
	}
}
