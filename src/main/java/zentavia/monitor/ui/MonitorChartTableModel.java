/*
 * Fixed-size table model for the chart crosshair table: values live in a rows-by-columns Object
 * array sized at construction, and column headers come from the optional id array.
 */
package zentavia.monitor.ui;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class MonitorChartTableModel extends AbstractTableModel implements
		TableModel {

	protected Object[][] data;
	protected int rowCount = 0;
	protected int columnCount = 0;
	protected Object[] columnNames;
	
	public MonitorChartTableModel(int numOfRows, int numOfColumns, Object[] columnIds) {
		this(numOfRows, numOfColumns);
		this.columnNames = columnIds;
	}

	public MonitorChartTableModel(int numOfRows, int numOfColumns) {
			data = new Object[numOfRows][numOfColumns];
			rowCount = numOfRows;
			columnCount = numOfColumns;
	}

	public Object getValueAt(int row, int col) {
		return data[row][col];
	}

	public void setValueAt(Object value, int row, int col) {
		data[row][col] = value;
		// Each call notifies listeners of a whole-table change, so filling 8 rows across 3 columns
		// fires 24 events.
		fireTableDataChanged();
	}

	public int getRowCount() {
		return rowCount;
	}

	public int getColumnCount() {
		return columnCount;
	}
	
	public String getColumnName(int columnId){
		// Without ids, or with an empty array, every header is empty text.
		if(columnNames != null && columnNames.length != 0)
			return columnNames[columnId].toString();
		else 
			return "";
	}

}
