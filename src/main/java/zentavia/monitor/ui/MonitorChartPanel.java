/*
 * Wraps a JFreeChart ChartPanel for one Chart and shows the chart's x-axis slider above the plot.
 * refresh sets the time window from that slider: its value is read as minutes ending now, and 60
 * switches to auto-ranging both axes. A crosshair slider and an eight-row table model hold values
 * read from each series backwards from the crosshair position.
 */
package zentavia.monitor.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.Range;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;

import zentavia.monitor.MonitorException;

/**
 * This is a custom panel for the ZentaVia Monitor charts.
 */
public class MonitorChartPanel extends JPanel implements ConfigConstants {
	protected ChartPanel chartPanel = null;
	protected Chart chart = null;
	protected JPanel mainPanel = null;
	
	protected MonitorChartTableModel tableModel = null;
	protected JTable table = null;
	/**
	 * Number of table rows; each row holds one sample earlier than the row above it.
	 */
	protected int numOfTableRows = 8;
	protected JSlider crossHairSlider = null;
	protected JScrollPane tableScrollPane = null;

	public MonitorChartPanel(ChartPanel chartPanel, Chart chart) {
		super();
		this.chartPanel = chartPanel;
		this.chart = chart;
		setLayout(new BorderLayout());
		initialize();
	}

	/**
	 * Builds a new panel around the chart's own getChartPanel() result, sharing the same Chart.
	 */
	public MonitorChartPanel duplicate() throws MonitorException {
		return new MonitorChartPanel(chart.getChartPanel(), chart);
	}

	protected void initialize() {
		initializeTable();

		mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(chart.getXAxisSlider(), BorderLayout.NORTH);
		mainPanel.add(chartPanel, BorderLayout.CENTER);
		add(mainPanel);
	}

	protected void initializeTable() {
		chartPanel.getChart().getXYPlot().setDomainCrosshairVisible(true);
		chartPanel.getChart().getXYPlot().setDomainCrosshairPaint(Color.red);
		// Runs 0 to 100 and starts at 100, giving the crosshair position as a percentage of the
		// domain axis length.
		crossHairSlider = new JSlider(0, 100, 100);
		XYDataset xySet = chartPanel.getChart().getXYPlot().getDataset();
		Collection columns = new ArrayList();
		for(int i = 0; i < xySet.getSeriesCount(); ++i){
			columns.add(xySet.getSeriesName(i));
		}
		
		// One column per series, headed by its series name; row 0 is seeded with 0 in every
		// column.
		tableModel = new MonitorChartTableModel(numOfTableRows,xySet.getSeriesCount(),columns.toArray());
		for (int column = 0; column < xySet.getSeriesCount(); column++) {
			tableModel.setValueAt(Integer.valueOf(0), 0, column);
		}
		
		table = new JTable(tableModel);
		table.setPreferredSize(new Dimension(820, 114));
	}

	public void refresh() {
		sliderRange();
	}
	
	protected void updateCrossHairTable(){
		int crossSlider = crossHairSlider.getValue();
		XYPlot xyPlot = chartPanel.getChart().getXYPlot();
		ValueAxis valueaxis = xyPlot.getDomainAxis();
		Range range = valueaxis.getRange();
		// The position is lower bound plus a percentage of the range: with lower bound 1000,
		// length 600000 and slider 50, the crosshair lands at 301000.
		xyPlot.setDomainCrosshairValue(valueaxis.getLowerBound() + crossSlider / 100D * range.getLength());
		
		TimeSeriesCollection tsCol = (TimeSeriesCollection)chartPanel.getChart().getXYPlot().getDataset();
		for ( int column = 0; column < tsCol.getSeriesCount(); column ++) {
			String columnName = tsCol.getSeriesName(column);
			long crossHairLong = (long)xyPlot.getDomainCrosshairValue();
			TimeSeries column_ts = tsCol.getSeries(columnName);
			// getIndex returns a negative index when no item sits at exactly that millisecond, and
			// then the column is left as it was.
			int itemIndex = column_ts.getIndex(new Millisecond(new Date(crossHairLong)));
			for(int row = 0; row < numOfTableRows;++row){
				if (itemIndex >= 0 ) {
					// Each row takes the item one step earlier, clamped to 0..199; with itemIndex
					// 3, rows 0 to 3 get items 3, 2, 1 and 0, and rows 4 to 7 keep their old
					// values.
					int yValue = column_ts.getDataItem(Math.min(199,Math.max(0,itemIndex))).getValue().intValue();
					tableModel.setValueAt(Integer.valueOf(yValue), row, column);
					--itemIndex;
				}
			}
		}
	}
	
	protected void sliderRange(){
		long minutes = chart.getXAxisSlider().getValue();
		// With 15 minutes, the axis ends now and starts 900000 milliseconds earlier, while the
		// vertical axis is auto-ranged.
		if(minutes != 60){
			ValueAxis va = chartPanel.getChart().getXYPlot().getDomainAxis();
			chartPanel.autoRangeVertical();
			long last = new Date().getTime();
			va.setUpperBound(last);
			va.setLowerBound(last - minutes * 60 * 1000);
		}else{
			chartPanel.autoRangeBoth();
		}
	}

	public ChartPanel getChartPanel() {
		return chartPanel;
	}

	public Chart getChart() {
		return chart;
	}

}
