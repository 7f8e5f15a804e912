/*
 * Settings for one chart series: axis side, how many items to keep, refresh interval, label, and
 * the query with its data type. The constructor fills defaults: left axis, the MonitorUiConstants
 * item count and interval, empty label and query, and "INT" data type. toString returns the label,
 * so converting a series to text shows its name.
 */
package zentavia.monitor.ui;

public class SeriesProperties implements MonitorUiConstants {
	
	protected boolean leftAxis;
	protected int maxItemCount;
	protected int refreshInterval;
	protected String label;
	/**
	 * Query text run for the series, with queryDataType naming how its result is typed.
	 */
	protected String queryString;
	protected String queryDataType;
	
	
	public SeriesProperties() {
		this.leftAxis = true;
		this.maxItemCount = HEAP_GRAPH_ITEM_COUNT;
		this.refreshInterval = HEAP_GRAPH_DATA_DEFAULT_INTERVAL;
		this.label = "";		
		this.queryString = "";
		this.queryDataType = "INT";
	}		

	public boolean isLeftAxis() {
		return this.leftAxis;
	}
	public void setLeftAxis(boolean leftAxis) {
		this.leftAxis = leftAxis;
	}
	public int getMaxItemCount() {
		return this.maxItemCount;
	}
	public void setMaxItemCount(int maxItemCount) {
		this.maxItemCount = maxItemCount;
	}

	public int getRefreshInterval() {
		return this.refreshInterval;
	}

	public void setRefreshInterval(int refreshInterval) {
		this.refreshInterval = refreshInterval;
	}

	public String getQueryString() {
		return this.queryString;
	}

	public void setQueryString(String queryString) {
		this.queryString = queryString;
	}

	public String getQueryDataType() {
		return this.queryDataType;
	}

	public void setQueryDataType(String queryDataType) {
		this.queryDataType = queryDataType;
	}

	public String getLabel() {
		return this.label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	
	public String toString() {
		return this.label;
	}
}
