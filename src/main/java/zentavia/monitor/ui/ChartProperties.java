/*
 * A mutable set of chart settings that ConfigManager.getChart fills from the core XML and passes
 * to a new Chart. The server, titles, labels and the legend, tooltip and URL flags have setters.
 * The size and draw limits have only getters, so every instance keeps the defaults set here.
 */
package zentavia.monitor.ui;

/**
 * Per-chart settings: the server it belongs to, titles and labels, what it shows, and its size.
 * Type 0 is the time series chart.
 */
public class ChartProperties implements MonitorUiConstants {

	/**
	 * ConfigManager never calls setType, so every chart parsed from XML keeps this initial type.
	 */
	protected int type = ChartType.TIME_SERIES;
	protected String server = "";
	protected String title = "";
	protected String xAxisLabel = "";
	protected String yAxisLabel = "";
	protected String yAxisRightLabel = "";
	/**
	 * getChart keeps legend and tooltips on unless the XML holds the exact false constant. It
	 * turns URLs on only for the exact true constant.
	 */
	protected boolean legend = true;
	protected boolean tooltips = true;
	protected boolean urls = false;
	/**
	 * With no setters for size or draw bounds, a chart is always 800 by 400, drawn between 300 by
	 * 200 and 1600 by 1200.
	 */
	protected int width = 800;
	protected int height = 400;
	protected int minDrawWidth = 300;
	protected int minDrawHeight = 200;
	protected int maxDrawWidth = 1600;
	protected int maxDrawHeight = 1200;

	public int getType() {
		return this.type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getServer() {
		return this.server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getXAxisLabel() {
		return this.xAxisLabel;
	}

	public void setXAxisLabel(String xAxisLabel) {
		this.xAxisLabel = xAxisLabel;
	}

	public String getYAxisLabel() {
		return this.yAxisLabel;
	}

	public void setYAxisLabel(String yAxisLabel) {
		this.yAxisLabel = yAxisLabel;
	}

	public String getYAxisRightLabel() {
		return this.yAxisRightLabel;
	}

	public void setYAxisRightLabel(String yAxisRightLabel) {
		this.yAxisRightLabel = yAxisRightLabel;
	}

	public boolean isLegend() {
		return this.legend;
	}

	public void setLegend(boolean legend) {
		this.legend = legend;
	}

	public boolean isTooltips() {
		return this.tooltips;
	}

	public void setTooltips(boolean tooltips) {
		this.tooltips = tooltips;
	}

	public boolean isUrls() {
		return this.urls;
	}

	public void setUrls(boolean urls) {
		this.urls = urls;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	public int getMinDrawWidth() {
		return this.minDrawWidth;
	}

	public int getMinDrawHeight() {
		return this.minDrawHeight;
	}

	public int getMaxDrawWidth() {
		return this.maxDrawWidth;
	}

	public int getMaxDrawHeight() {
		return this.maxDrawHeight;
	}
}
