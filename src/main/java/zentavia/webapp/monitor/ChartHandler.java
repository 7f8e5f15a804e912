/*
 * Turns one HTTP chart request into a PNG or SVG time-series chart written straight to the
 * response stream. The constructor reads the request into chartWebData, sets the content type,
 * takes the output stream and copies the filter regexes into the session's monitor data; run() is
 * then called to fetch history and render. History arrives as nested maps, server to instance to
 * attribute to timestamp-to-value, and is turned into JFreeChart series: either one subplot per
 * regular/delta pass, or one subplot per server when combined plotting is on. Both the history
 * query and the rendering are serialized through two static lock objects shared by every handler.
 */
package zentavia.webapp.monitor;

import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.jfree.chart.ChartColor;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardLegend;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.urls.StandardXYURLGenerator;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.ui.Spacer;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

import zentavia.common.AccessorUtil;
import zentavia.common.WLSTUtil;
import zentavia.framework.FrameworkConstants;
import zentavia.framework.ZentaViaServiceException;
import zentavia.webapp.framework.ZentaViaWebappSession;
import zentavia.wlst.WlstResponse;

/**
 * Used to generate a time series chart
 * 
 */
public class ChartHandler implements FrameworkConstants {
	ZentaViaWebappSession usrSsn = null;
	OutputStream out = null;
	HttpServletRequest req = null;
	/**
	 * Filled from the request in the constructor; every later step reads its settings from here.
	 */
	ChartWebData chartWebData = new ChartWebData();
	/**
	 * Used as a set: only the keys matter, and each attribute name charted so far is recorded as a
	 * key with a null value to build the range-axis label.
	 */
	Map chartAttributes = new HashMap();
	/**
	 * Any instance whose name contains "internal" or "Internal" is left out of every series.
	 */
	String[] instanceExcludeRegex = {".*[iI]nternal.*"};

	/**
	 * These static strings serve only as monitor objects; their text is never read, and being
	 * static they make every handler in the JVM wait on the same lock.
	 */
	protected static final String synchronizeQuery = "Use to synchroznied calls to get historical data. " +
			"I'm currently experiencing problem sending concurrent requiest. So for a domain all charintg request" +
			" will be queued.";

	protected static final String synchronizeCharting = "Getting deadlock  in JFreeChart if I start sending around 5 " +
    "concurrent charting requests per second. It seems like a bug in Sun's java2d layer.";

	public ChartHandler(ZentaViaWebappSession usrSsn, HttpServletRequest req, HttpServletResponse response ) throws ZentaViaServiceException{
		this.usrSsn = usrSsn;
		this.req = req;
		// Must run first, because the content type choice below and everything in
		// updateMonitorData read the imported values.
		chartWebData.importData(this.req);
		if (chartWebData.isShowImage())
			response.setContentType("image/png");
		else
			response.setContentType("image/svg+xml");

		try {
			out = response.getOutputStream();
		} catch (IOException e) {
			throw new ZentaViaServiceException(e.getMessage(), e);
		}
		// Runs during construction, so the session's filters change as soon as a handler is built,
		// even if run() is never called.
		updateMonitorData();
	}

	/**
	 * Copies each of the four filter strings into the session's monitor data as given; null or
	 * whitespace-only values are stored as an empty string rather than left unchanged.
	 */
	protected void updateMonitorData() throws ZentaViaServiceException{
    String subQuery = chartWebData.getSubQuery();
    if ((subQuery != null) && (subQuery.trim().length()>0))
    	usrSsn.getMonitorData().setSubQuery(subQuery);
    else
    	usrSsn.getMonitorData().setSubQuery("");

    String harvesterTypeRegex = chartWebData.getHarvesterTypeRegex();
    if ((harvesterTypeRegex != null) && (harvesterTypeRegex.trim().length()>0))
    	usrSsn.getMonitorData().setTypeRegex(harvesterTypeRegex);
    else
    	usrSsn.getMonitorData().setTypeRegex("");

    String harvesterAttrRegex = chartWebData.getHarvesterAttrRegex();
    if ((harvesterAttrRegex != null) && (harvesterAttrRegex.trim().length()>0))
    	usrSsn.getMonitorData().setAttributeRegex(harvesterAttrRegex);
    else
    	usrSsn.getMonitorData().setAttributeRegex("");

    String harvesterInstRegex = chartWebData.getHarvesterInstRegex();
    if ((harvesterInstRegex != null) && (harvesterInstRegex.trim().length()>0))
    	usrSsn.getMonitorData().setInstanceRegex(harvesterInstRegex);
    else
    	usrSsn.getMonitorData().setInstanceRegex("");
	}
	public void run() throws ZentaViaServiceException {
		try {
			// The query and series building run outside the charting lock, so only the drawing and
			// writing are serialized.
			JFreeChart chart = getChart(getQueryResult());
			synchronized (synchronizeCharting){
				if (chartWebData.isShowImage())
					ChartUtilities.writeChartAsPNG(out, chart, chartWebData.getWidth(), chartWebData.getHeight());
				else{
					// Get a DOMImplementation and create an XML document
					DOMImplementation domImpl =
					  GenericDOMImplementation.getDOMImplementation();
					// Creates an empty document whose root element is named "svg" for the SVG
					// generator to draw into.
					Document document = domImpl.createDocument(null, "svg", null);
					// Create an instance of the SVG Generator
					SVGGraphics2D svgGenerator = new SVGGraphics2D(document);
					// Sets how many digits the generator keeps for coordinates in the SVG output.
					svgGenerator.getGeneratorContext().setPrecision(6);
					// Ask the chart to render into the SVG Graphics2D implementation
					chart.draw(svgGenerator,
							new Rectangle2D.Double(0, 0, chartWebData.getWidth(), chartWebData.getHeight()), null);
					// Wraps the response stream as UTF-8 text; the local name hides the field of
					// the same name.
					Writer out =new OutputStreamWriter(this.out, "UTF-8");
					svgGenerator.stream(out, true);  // use CSS styles instead presentation attributes

				}
			}
		}catch (Throwable th){
			// Any failure, including Errors, is rethrown as the service exception with the
			// original as cause.
			throw new ZentaViaServiceException(th.getMessage(), th);
		}
	}

  /**
   * Returns true when any exclusion pattern is found anywhere in the name (find, not a full
   * match), e.g. "MyInternalQueue"; null or blank names are never excluded.
   */
  protected boolean excludeHarvestedInstance(String instanceName){
  	if ((instanceName != null) && (instanceName.trim().length()>0)){
  		for (int i=0;i<instanceExcludeRegex.length;i++)
  			if (Pattern.compile(instanceExcludeRegex[i]).matcher(instanceName).find())
  				return true;
  	}
  	return false;
  }
	protected Map getQueryResult() throws ZentaViaServiceException{
		AccessorUtil util = new AccessorUtil(usrSsn.getWldfMonitorInterpreter());
		ArrayList<WlstResponse> responseList = null;
		Map returnData = null;

		// Only the history call holds the lock; reading the recorded commands afterwards does not.
		synchronized (synchronizeQuery){
			returnData = util.getDomainWideHistory(chartWebData.getServerNames(), chartWebData.getHarvesterType(),
			chartWebData.getHarvesterTypeAttr(), chartWebData.getHarvesterTypeInst(),
			chartWebData.getStartTime(), chartWebData.getEndTime(), chartWebData.getDuration(),
			chartWebData.getSubQuery(), chartWebData.getHarvesterTypeRegex(), chartWebData.getHarvesterAttrRegex(),
			chartWebData.getHarvesterInstRegex());
		}

  	// The commands issued by the last accessor call are appended one per line to the session's
  	// command history.
  	responseList = util.getLastMethodWLSTResponses();
  	for (WlstResponse res : responseList)
  		usrSsn.getCmdHistory().append(res.getWlstCommand()+"\n");

		return returnData;
	}

	/**
	 * Merges every server's series into one dataset, then applies the non-zero filter.
	 */
	protected TimeSeriesCollection getTimeSeriesCollection(Map serverData, boolean delta) throws ZentaViaServiceException{
		TimeSeriesCollection dataset = new TimeSeriesCollection();

		Iterator iterator = serverData.keySet().iterator();
		String server = null;
		while (iterator.hasNext()){
			server = (String)iterator.next();
			addServerDataToTimeSeriesCollection(server, (Map)serverData.get(server), delta, dataset);
		}
		return getFilteredCollection(dataset);
	}

	/**
	 * Builds a separate filtered dataset for each server, keyed by server name, for use by
	 * combined plots.
	 */
	protected Map getServerTimeSeriesCollection(Map serverData, boolean delta) throws ZentaViaServiceException{
		Map returnMap = new HashMap();
		String server = null;
		Iterator iterator = serverData.keySet().iterator();
		while (iterator.hasNext()){
			TimeSeriesCollection dataset = new TimeSeriesCollection();
			server = (String)iterator.next();
			addServerDataToTimeSeriesCollection(server, (Map)serverData.get(server), delta, dataset);
			returnMap.put(server,getFilteredCollection(dataset));
		}
		return returnMap;
	}

	/**
	 * Skips excluded instances and passes each remaining instance's attribute map on.
	 */
	protected void addServerDataToTimeSeriesCollection(String server, Map instanceData, boolean delta, TimeSeriesCollection dataset) throws ZentaViaServiceException{
		Iterator iterator = instanceData.keySet().iterator();
		String instance = null;
		while (iterator.hasNext()){
			instance = (String)iterator.next();
			if (excludeHarvestedInstance(instance))
				continue;
			addInstanceDataToTimeSeriesCollection(server, instance, (Map)instanceData.get(instance), delta, dataset);
		}
	}

	/**
	 * Creates one series per attribute and records the attribute name for the axis label. Values
	 * are parsed from strings and keyed by whole seconds, so two timestamps in the same second
	 * overwrite each other through addOrUpdate.
	 */
	protected void addInstanceDataToTimeSeriesCollection(String server, String instance, Map attributeData, boolean delta, TimeSeriesCollection dataset) throws ZentaViaServiceException{
		Iterator iterator = attributeData.keySet().iterator();
		String attribute = null;

		while (iterator.hasNext()){
			attribute = (String)iterator.next();
			chartAttributes.put(attribute, null);
			Map timeStampValueMap = (Map)attributeData.get(attribute);
			// For example server "s1", instance "q", attribute "Count" gives "[S] s1 [I] q [A]
			// Count", with the instance shown through getInstanceName.
			String seriesName = "[S] " + server + " [I] " + getInstanceName(instance) + " [A] " + attribute;
			TimeSeries series = new TimeSeries(seriesName, Second.class);
		  Float lastItemValue = null;
		  Float currentItemValue = null;
			Iterator timeStampIterator = timeStampValueMap.keySet().iterator();
			while (timeStampIterator.hasNext()){
				currentItemValue = null;

				if (timeStampIterator.hasNext()){
          Date timeStamp = (Date)timeStampIterator.next();
          try {
          	currentItemValue = new Float((String)timeStampValueMap.get(timeStamp));
          	if (delta){
              if (lastItemValue != null){
              	// In delta mode each point is the difference from the previous parsed value in the
              	// map's key order: "10","15","12" yields no point at the first time, then 5 and
              	// -3. The first value only seeds lastItemValue.
              	series.addOrUpdate(new Second(timeStamp),new Float(currentItemValue.floatValue()-lastItemValue.floatValue()));
              }
          		// A value that fails to parse throws before this line, so the last good value
          		// stays the base for the next difference.
          		lastItemValue = currentItemValue;
          	}else
          		series.addOrUpdate(new Second(timeStamp),currentItemValue);
          }catch (Throwable th){
        	// values that are not numbers are skipped
          }
				}
			}
			// The series is added even when no point was parsed.
			dataset.addSeries(series);
		}
	}

	protected JFreeChart getChart(Map serverData) throws ZentaViaServiceException{

		String title = getTitle();
		CombinedDomainXYPlot plot = getCombinedPlot();
		// Replaces the gap of 10 set in getCombinedPlot.
		plot.setGap(20);
		// The chart wraps the combined plot before any subplot exists; subplots added afterwards
		// still appear because the plot is shared by reference.
		JFreeChart chart = createTimeSeriesChart(title, plot, chartWebData.isShowLegend());

		customizeChart(chart, title);

		// chart type 0: regular and delta, 2: delta only, 1: regular only
		if (chartWebData.getChartType() == ZENTAVIA_CHART_REGULAR_DELTA_TYPE){
			// Regular subplots are added before delta ones; a chart type matching none of the
			// three constants leaves the plot with no subplots.
			addPlot(serverData, plot, false);
			addPlot(serverData, plot, true);
		}else if (chartWebData.getChartType() == ZENTAVIA_CHART_DELTA_TYPE){
			addPlot(serverData, plot, true);
		}else if (chartWebData.getChartType() == ZENTAVIA_CHART_REGULAR_TYPE){
		   addPlot(serverData, plot, false);
		}
		return chart;
	}

	protected void addPlot(Map serverData, CombinedDomainXYPlot plot, boolean delta) throws ZentaViaServiceException{
	  if (chartWebData.isCombinedPlot())
		  populateCombinedPlot(serverData, delta,  plot);
	  else{
		  // The dataset has to be built before the label on the next line, because building it
		  // fills chartAttributes, which getYAxisLabel reads.
		  TimeSeriesCollection dataset = getTimeSeriesCollection(serverData, delta);
		  // With attributes A and B the label reads like "[A] [B] , Delta"; the order of
		  // attributes follows the HashMap and is not fixed.
		  XYPlot plotData = getChartPlot(getYAxisLabel()+", " +getChartTypeLabel(delta), true, true);

		  if (!chartWebData.isShowLabels()){
			if (plotData.getDomainAxis() != null)
				plotData.getDomainAxis().setLabel(null);
			if (plotData.getRangeAxis() != null)
				plotData.getRangeAxis().setLabel(null);
		  }

		  plot.add(plotData);
		  // Attached after the subplot joins the combined plot; the series offset is 0 since this
		  // single subplot holds all servers.
		  setPlotDataSet(plotData, dataset, 0);
	  }
	}

	protected String getChartTypeLabel(boolean delta){
		if (delta){
			return "Delta";
		}
		return "Regular";
	}
	protected String getYAxisLabel(){
		StringBuffer attributes = new StringBuffer("");
	  Iterator iterator = chartAttributes.keySet().iterator();
	  while (iterator.hasNext())
	    attributes.append("["+iterator.next()+"] ");
	  return attributes.toString();
	}
	/**
	 * Example: delta type, not an instance chart, attribute "X" gives "Delta chart, Type: T,
	 * attribute: X", where T is the simple type name. An attribute or instance of "None" is shown
	 * as all attributes or all instances, and the regular-only type adds no prefix.
	 */
	protected String getTitle(){
		String title = "";
		WLSTUtil util = new WLSTUtil();
		String type = util.getSimpleTypeName(chartWebData.getHarvesterType());
		if (chartWebData.isInstanceChart()){
			title = "Type: " + type + ", Instance: ";
		    String instance = getInstanceName(chartWebData.getHarvesterTypeInst());
		    if (instance.equals("None"))
		      instance = "All instances";
			title += instance;
		}else{
			title = "Type: " + type+ ", attribute: " ;
			if (chartWebData.getHarvesterTypeAttr().equals("None"))
				title += "All attributes";
			else
				title += chartWebData.getHarvesterTypeAttr();
		}
		if (chartWebData.getChartType() == ZENTAVIA_CHART_DELTA_TYPE)
			title = "Delta chart, " + title;
		else if (chartWebData.getChartType() == ZENTAVIA_CHART_REGULAR_DELTA_TYPE)
			title = "Regular and Delta chart, " + title;
		return title;
	}
	protected JFreeChart createTimeSeriesChart(String title,Plot plot, boolean showLegend) throws ZentaViaServiceException {

        return new JFreeChart(
        		title,
        		JFreeChart.DEFAULT_TITLE_FONT,
        		plot,
        		showLegend
	        );
	}
	/**
	 * Builds the shared time axis with 2% margins at both ends; its label, ticks and marks are
	 * painted white to show against the black chart background.
	 */
	protected CombinedDomainXYPlot getCombinedPlot(){
        ValueAxis domainAxis = new DateAxis("Time");
        domainAxis.setLowerMargin(0.02);
        domainAxis.setUpperMargin(0.02);
        CombinedDomainXYPlot plot = new CombinedDomainXYPlot(domainAxis);
        plot.setGap(10.0);
        plot.getDomainAxis().setLabelPaint(Color.white);
        plot.getDomainAxis().setTickLabelPaint(Color.white);
        plot.getDomainAxis().setTickMarkPaint(Color.white);
        if (!chartWebData.isShowLabels()){
        	plot.getDomainAxis().setLabel(null);
        	// Guarded because the combined plot may have no range axis of its own.
        	if (plot.getRangeAxis() != null)
        		plot.getRangeAxis().setLabel(null);
        }

        return plot;
	}
	/**
	 * Adds one subplot per server, labelled with the server name and pass type.
	 */
	protected void populateCombinedPlot(Map serverData, boolean delta, CombinedDomainXYPlot plot)  throws ZentaViaServiceException{
		Map serverCollection = getServerTimeSeriesCollection(serverData, delta);
		Iterator serverIter = serverCollection.keySet().iterator();
		String server = null;
		TimeSeriesCollection dataset = null;
		int seriesCount = 0;

		while (serverIter.hasNext()){
		  server = (String)serverIter.next();
		  dataset = (TimeSeriesCollection)serverCollection.get(server);

		  XYPlot plotData = getChartPlot(server + ", " + getChartTypeLabel(delta), true, true);
          setPlotDataSet(plotData, dataset, seriesCount);
          // The running total keeps colors distinct across servers in multiple-axis mode: if the
          // first server has 3 series, the next server's first series takes palette entry 3.
          seriesCount += dataset.getSeriesCount();
          plot.add(plotData);
		}
	}
	protected void setPlotDataSet(XYPlot plot, TimeSeriesCollection dataset, int seriesIndexOffset) throws ZentaViaServiceException{
		// In multiple-axis mode dataset 0 is left unset and each series gets its own dataset and
		// axis starting at index 1.
		if (chartWebData.isMultipleRangeAxis()) {
          this.addMultipleRangeAxis(plot, dataset, seriesIndexOffset);
        } else {
          plot.setDataset(dataset);
        }
	}
	protected XYPlot getChartPlot(String labelTitle, boolean toolTipsEnabled, boolean urlsEnabled) throws ZentaViaServiceException{

		NumberAxis rangeAxis1 = new NumberAxis(labelTitle);
        rangeAxis1.setAutoRangeIncludesZero(false);
        // The subplot has no dataset or domain axis of its own; it takes the time axis from the
        // combined plot it is added to.
        XYPlot subplot = new XYPlot(null, null, rangeAxis1, null);
        StandardXYToolTipGenerator tooltipGenerator = null;
        if (toolTipsEnabled){
            tooltipGenerator= StandardXYToolTipGenerator.getTimeSeriesInstance();
        }
        StandardXYURLGenerator urlGenerator=null;
        if (urlsEnabled)
            urlGenerator= new StandardXYURLGenerator();

        subplot.setRenderer(new StandardXYItemRenderer(StandardXYItemRenderer.LINES, tooltipGenerator, urlGenerator));

        if (chartWebData.isLogarithmicRangeAxis()) {
          // Replaces the linear axis but keeps its label; negatives are allowed so delta values
          // below zero can still be plotted.
          LogarithmicAxis axis = new LogarithmicAxis(subplot.getRangeAxis().getLabel());
          axis.setAllowNegativesFlag(true);
          axis.setLog10TickLabelsFlag(false);
          subplot.setRangeAxis(axis);
        }

        subplot.setOrientation(PlotOrientation.VERTICAL);
        subplot.setBackgroundPaint(Color.black);
        // hide range axis when using multiple scalling otherwise it becomes redundant and takes space.
        if (!chartWebData.isMultipleRangeAxis()) {
            subplot.getRangeAxis().setLabelPaint(Color.white);
            subplot.getRangeAxis().setTickLabelPaint(Color.white);
            subplot.getRangeAxis().setTickMarkPaint(Color.white);
        }
        subplot.setDomainGridlinePaint(Color.white);
        subplot.setRangeGridlinePaint(Color.white);
        ((StandardXYItemRenderer)subplot.getRenderer()).setPlotShapes(true);
        return subplot;
	}

	protected void customizeChart(JFreeChart chart, String title) throws ZentaViaServiceException{
		 chart.setBackgroundPaint(Color.black);
	     // The font and color are set on the title before it may be removed, since after
	     // setTitle(null) there is no title object to style.
	     chart.getTitle().setFont(chart.getTitle().getFont().deriveFont(Font.PLAIN, 12f));
	     chart.getTitle().setPaint(Color.white);

   	    if (! chartWebData.isShowTitle())
    		chart.setTitle((String)null);

	    // There is no legend when showLegend is false, hence the null check; the cast assumes the
	    // default legend type.
	    StandardLegend legend = (StandardLegend)chart.getLegend();
        if (legend != null){
  	      legend.setBackgroundPaint(Color.black);
  	      legend.setItemPaint(Color.white);
  	      legend.setDisplaySeriesShapes(true);
          legend.setShapeScaleX(1.5);
          legend.setShapeScaleY(1.5);
        }
	}
    /**
     * Adds multiple scalling values based on ChartColor.createDefaultPaintArray()
     * colors.
     *
     * @param plot the plot.
     * @param dataset the dataset.
     * @param seriesIndexOffset since we are calling this function for each server it's impossible to
     *                            get the correct series index.
     */
    protected void addMultipleRangeAxis(XYPlot plot, TimeSeriesCollection dataset, int seriesIndexOffset) throws ZentaViaServiceException{
        Paint[] axisPaints = ChartColor.createDefaultPaintArray();
        TimeSeries series = null;
        plot.setAxisOffset(new Spacer(Spacer.ABSOLUTE, 3.0, 3.0, 3.0, 3.0));
        // Each series i (counted from 1) gets its own dataset, axis, renderer and mapping at index
        // i, leaving index 0 for the primary axis.
        for (int i = 1; i <= dataset.getSeriesCount(); i++) {
          series = dataset.getSeries(i-1);
          TimeSeriesCollection tsCollection = new TimeSeriesCollection(series);
          // Palette entries wrap around, so once the offset plus the index reaches the palette
          // length the colors repeat.
          Paint p = axisPaints[(seriesIndexOffset+i-1) % axisPaints.length];
          NumberAxis axis = createNumberAxis(series.getName());
  		  axis.setLabelPaint(p);
          axis.setTickLabelPaint(p);
          axis.setTickMarkPaint(p);
          axis.setAxisLinePaint(p);
          plot.setRangeAxis(i, axis);
          plot.setRangeAxisLocation(i, AxisLocation.BOTTOM_OR_LEFT);
          plot.setDataset(i, tsCollection);
          plot.mapDatasetToRangeAxis(i, i);
          StandardXYItemRenderer renderer = new StandardXYItemRenderer(
                          StandardXYItemRenderer.SHAPES_AND_LINES);
          // Each per-series dataset holds exactly one series, so painting series 0 colors the
          // whole line.
          renderer.setSeriesPaint(0, p);

          plot.setRenderer(i, renderer);
        }
    }

    /**
     * When filtering is on, keeps only series with at least one non-zero point, so empty series
     * are dropped too; when it is off, the same dataset object is returned.
     */
    public TimeSeriesCollection getFilteredCollection(TimeSeriesCollection dataset){
    	TimeSeriesCollection filteredCollection = new TimeSeriesCollection();
    	if (chartWebData.isOnlyNonZeroSeries()){
          for (int i=0; i<dataset.getSeriesCount(); i++){
           TimeSeries series = dataset.getSeries(i);
           boolean nonZeroDetected = false;
           for (int idx=0; idx<series.getItemCount();idx++){
        	   if (series.getValue(idx).floatValue() != 0 ){
        		   nonZeroDetected = true;
        		   break;
        	   }
           }
           if (nonZeroDetected){
        	   filteredCollection.addSeries(series);
           }
          }
    	}else{
    		filteredCollection = dataset;
    	}
		return filteredCollection;
    }
    /**
     * Creates a range axis, logarithmic if configured, otherwise linear.
     * @param rangeType the axis label
     * @return a number axis with the given label
     */
    public NumberAxis createNumberAxis(String rangeType) {
        ValueAxis result = null;
        if (chartWebData.isLogarithmicRangeAxis()) {
            result = new LogarithmicAxis(rangeType);
            ((LogarithmicAxis)result).setAllowNegativesFlag(true);
            ((LogarithmicAxis)result).setLog10TickLabelsFlag(false);
        }
        else { //default is linear
            result= new NumberAxis(rangeType);
        }
        // The cast always holds because a logarithmic axis is itself a number axis.
        return (NumberAxis)result;
    }


	/**
	 * Used for series names and the title, where getTitle compares the returned name against
	 * "None".
	 */
	public String getInstanceName(String instance){
		WLSTUtil util = new WLSTUtil();
		return util.getInstanceName(instance);
	}
}
