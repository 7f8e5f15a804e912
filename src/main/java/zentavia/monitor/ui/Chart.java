/*
 * Builds a JFreeChart time-series chart from chart properties and a set of series descriptions,
 * and fills it with live values read through a Driver. seriesProperties maps each series
 * description to its TimeSeries. Every add or remove rebuilds the whole chart through reInit,
 * which creates a new TimeSeries for every series, so points collected so far are discarded.
 * refresh then queries each series and adds a point for the current second. Series not on the left
 * axis are drawn against a second range axis coloured to match its renderer.
 */
package zentavia.monitor.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JSlider;
import javax.swing.SwingConstants;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardLegend;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.data.time.RegularTimePeriod;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

import zentavia.monitor.MonitorException;

public class Chart implements MonitorUiConstants {
	/**
	 * Values stay null until createTimeSeries puts a TimeSeries in place, which reInit does right
	 * after each add when the chart type is time series.
	 */
	protected Map seriesProperties = new HashMap();
	protected ChartProperties property = new ChartProperties();
	protected JFreeChart chart = null;
	/**
	 * getLeftTimeSeriesCollection sets this flag when any series is not on the left axis, and
	 * initTimeSeriesChart reads it immediately afterwards.
	 */
	protected boolean rightAxisData = false;
	/**
	 * Horizontal range 0 to 60, starting at 60, with ticks set below. This class only hands it out
	 * through getXAxisSlider.
	 */
	protected JSlider xAxisSlider = new JSlider(SwingConstants.HORIZONTAL, 0, 60, 60);
	protected boolean showLabel = false;
	protected StandardXYItemRenderer leftRenderer = null;
	protected StandardXYItemRenderer rightRenderer = null;
	
	public Chart(ChartProperties properties) throws MonitorException {
		setProperty(properties);

		xAxisSlider.setPaintLabels(true);
		xAxisSlider.setPaintTicks(true);
		xAxisSlider.setMajorTickSpacing(10);
		xAxisSlider.setMinorTickSpacing(5);
		
		// For a time-series type this builds an empty chart, because no series has been added yet.
		reInit();
	}
	
	public void addSeries(TimeSeriesProperties series) throws MonitorException {
		seriesProperties.put(series, null);
		reInit();
	}
	
	public void removeSeries(TimeSeriesProperties series) throws MonitorException {
		if (seriesProperties.containsKey(series)) {
			seriesProperties.remove(series);
			reInit();
		}
	}
	
	/**
	 * Only the time-series type is built; for any other type chart keeps its old value, which is
	 * null right after construction.
	 */
	protected void reInit() throws MonitorException {
		switch (property.getType()) {
			// time series chart
			case ChartType.TIME_SERIES:
				initTimeSeriesChart();
				break;
			default:
				break;
		}
	}
	
	public ChartPanel getChartPanel() throws MonitorException {
		// Each call makes a new panel around the current chart. A later reInit replaces chart, so
		// a panel made earlier still shows the old one.
		ChartPanel chartPanel = new ChartPanel(chart);
		chartPanel.setSize(new Dimension(property.getWidth(), property.getHeight()));
		chartPanel.setMaximumDrawHeight(property.getMaxDrawHeight());
		chartPanel.setMaximumDrawWidth(property.getMaxDrawWidth());
		chartPanel.setMinimumDrawHeight(property.getMinDrawHeight());
		chartPanel.setMinimumDrawWidth(property.getMinDrawWidth());
		chartPanel.setMouseZoomable(true);
		
		return chartPanel;
	}
	
	/**
	 * Adds one point per series per call, stamped with the current second. Two calls within the
	 * same second overwrite that point through addOrUpdate instead of adding a second one.
	 */
	public void refresh(Driver driver) throws IOException {
		// foreach key in seriesProperties
		for (Iterator i = seriesProperties.keySet().iterator(); i.hasNext(); ) {
			SeriesProperties sp = (SeriesProperties)i.next();
			
			// update series value for current time
			double value = getDoubleData( driver.getData(sp.getQueryString()) );
			updateSeries((TimeSeries)seriesProperties.get(sp), new Second(), value);
		}
	}
	
	protected void initTimeSeriesChart() throws MonitorException {
		
		try {
			createTimeSeries();
		} catch (ClassNotFoundException e) {
			throw new MonitorException(e.getMessage(), e);
		}
		
		// This must run before the right-axis block, because building the left collection is what
		// sets rightAxisData.
		chart = getTimeSeriesJFreeChart(getLeftTimeSeriesCollection());
		chart.getPlot().setBackgroundPaint(Color.black);
		
		StandardLegend legend = (StandardLegend)chart.getLegend();
		legend.setBackgroundPaint(Color.black);
		legend.setItemPaint(Color.white);
		legend.setDisplaySeriesShapes(true);
		legend.setShapeScaleX(1.5);
		legend.setShapeScaleY(1.5);
		
		leftRenderer = (StandardXYItemRenderer) chart.getXYPlot().getRenderer();
		// Left series are drawn with shapes on their points, like the right renderer's
		// SHAPES_AND_LINES style.
		leftRenderer.setPlotShapes(true);

		// add a right axis when any series is mapped to it
		if (rightAxisData) {
			NumberAxis numberaxis = new NumberAxis(property.getYAxisRightLabel());
			// Index 1 adds a second axis, dataset and renderer beside the defaults at index 0;
			// mapDatasetToRangeAxis(1, 1) ties the right dataset to this axis.
			chart.getXYPlot().setRangeAxis(1, numberaxis);
			chart.getXYPlot().setRangeAxisLocation(1, AxisLocation.BOTTOM_OR_RIGHT);
			chart.getXYPlot().setDataset(1, getRightTimeSeriesCollection());
			chart.getXYPlot().mapDatasetToRangeAxis(1, 1);
			rightRenderer = new StandardXYItemRenderer(StandardXYItemRenderer.SHAPES_AND_LINES);
			chart.getXYPlot().setRenderer(1, rightRenderer);
			// The axis line, label and ticks take the colour of the right renderer's first series,
			// so the axis reads as belonging to those series.
			numberaxis.setAxisLinePaint(rightRenderer.getSeriesPaint(0));
			numberaxis.setLabelPaint(rightRenderer.getSeriesPaint(0));
			numberaxis.setTickMarkPaint(rightRenderer.getSeriesPaint(0));
			numberaxis.setTickLabelPaint(rightRenderer.getSeriesPaint(0));	
		}
	}
	
	/**
	 * Gives every key a new, empty TimeSeries whose period class is loaded by name. An unknown
	 * class name reaches callers as a MonitorException from initTimeSeriesChart.
	 */
	protected void createTimeSeries() throws ClassNotFoundException {
		for (Iterator i = seriesProperties.keySet().iterator(); i.hasNext(); ) {
			TimeSeriesProperties sp = (TimeSeriesProperties)i.next();
			seriesProperties.put(sp, new TimeSeries(sp.getLabel(), 
					Class.forName(sp.getTimePeriodClass())));
		}
	}
	
	protected TimeSeriesCollection getLeftTimeSeriesCollection() {
		TimeSeriesCollection collection = new TimeSeriesCollection();
		rightAxisData = false;
		
		for (Iterator i = seriesProperties.keySet().iterator(); i.hasNext(); ) {
			TimeSeriesProperties sp = (TimeSeriesProperties)i.next();
			if (sp.isLeftAxis()) {
				collection.addSeries((TimeSeries)seriesProperties.get(sp));
			} else {
				rightAxisData = true;
			}
		}
		
		return collection;
	}
	
	protected TimeSeriesCollection getRightTimeSeriesCollection() {
		TimeSeriesCollection collection = new TimeSeriesCollection();
		for (Iterator i = seriesProperties.keySet().iterator(); i.hasNext(); ) {
			TimeSeriesProperties sp = (TimeSeriesProperties)i.next();
			if (!sp.isLeftAxis()) {
				collection.addSeries((TimeSeries)seriesProperties.get(sp));
			}
		}
		return collection;
	}
	
	protected JFreeChart getTimeSeriesJFreeChart(TimeSeriesCollection collection) {
		return ChartFactory.createTimeSeriesChart(property.getTitle(), property.getXAxisLabel(), property.getYAxisLabel(), 
				collection, property.isLegend(), property.isTooltips(), property.isUrls());
	}
	
	/**
	 * Any input that does not parse, including null, gives -1; for example, "abc" gives -1 and
	 * "12.5" gives 12.5.
	 */
	protected double getDoubleData(String data) {
		double result = -1;
		
		try {
			result = Double.parseDouble(data);
		} catch (Throwable t) { }
		
		return result;
	}
	
	protected void updateSeries(TimeSeries series, RegularTimePeriod timePeriod, double newData) {
		// -1 doubles as the marker for missing data, so a real reading of exactly -1 is dropped
		// too.
		if (newData != -1) {
			series.addOrUpdate(timePeriod, newData);
		}
	}
	
	public Map getSeriesProperties() {
		return seriesProperties;
	}

	protected void setSeriesProperties(Map seriesProperties) {
		this.seriesProperties = seriesProperties;
	}

	public ChartProperties getProperty() {
		return property;
	}

	public void setProperty(ChartProperties property) {
		this.property = property;
	}

	public JSlider getXAxisSlider() {
		return xAxisSlider;
	}

	public String toString() {
		// The chart is shown by its title; a null title gives null.
		return getProperty().getTitle();
	}
		
}
