package zentavia.webapp.monitor;

import zentavia.framework.FrameworkConstants;

public class ChartData implements FrameworkConstants{
   protected static  long counter = 0 ;
   String id = "";
   String harvesterType =null;
   String harvesterTypeRegex ="";
   String harvesterTypeAttr =null;
   String harvesterAttrRegex ="";
   String harvesterTypeInst=null;
   String harvesterInstRegex="";
   String serverNames =null;
   String subQuery="";
   boolean instanceChart = false;
   long startTime = -1;
   long endTime = -1;
   long duration = 15*60*1000;
   int reload = ZENTAVIA_CHART_DEFAULT_RELOAD_MILLISEC;
   int width = ZENTAVIA_CHART_WIDTH;
   int height = ZENTAVIA_CHART_HEIGHT;
   boolean showLabels = true;
   // 0: regular and delta chart
   int chartType = ZENTAVIA_CHART_REGULAR_DELTA_TYPE;
   boolean showTitle = true;
   boolean showLegend = true;
   boolean logarithmicRangeAxis = false;
   boolean multipleRangeAxis=false;
   boolean onlyNonZeroSeries =false;
   boolean combinedPlot = false;
   boolean showImage = true;

   public ChartData(){
	   incrementId();
   }

   public void incrementId(){
     synchronized (ChartData.class) {
       id = "chart_"+counter++;
     }
   }   

   /**
	* @return Returns the serverNames.
	*/
   public String getServerNames() {
	   return serverNames;
   }
   /**
	* @param serverNames The serverNames to set.
	*/
   public void setServerNames(String serverNames) {
	   this.serverNames = serverNames;
   }
    /**
	 * @return Returns the harvesterType.
	 */
   public String getHarvesterType() {
	   return harvesterType;
   }
   /**
	* @param harvesterType The harvesterType to set.
	*/
   public void setHarvesterType(String harvesterType) {
	   this.harvesterType = harvesterType;
   }
   /**
	* @return Returns the harvesterTypeRegex.
	*/
   public String getHarvesterTypeRegex() {
	   return harvesterTypeRegex;
   }
   /**
	* @param harvesterTypeRegex The harvesterTypeRegex to set.
	*/
   public void setHarvesterTypeRegex(String harvesterTypeRegex) {
	   this.harvesterTypeRegex = harvesterTypeRegex;
   }
   /**
	* @return Returns the harvesterTypeAttr.
	*/
   public String getHarvesterTypeAttr() {
	   return harvesterTypeAttr;
   }
   /**
	* @param harvesterTypeAttr The harvesterTypeAttr to set.
	*/
   public void setHarvesterTypeAttr(String harvesterTypeAttr) {
	   this.harvesterTypeAttr = harvesterTypeAttr;
   }
   /**
	* @return Returns the harvesterAttrRegex.
	*/
   public String getHarvesterAttrRegex() {
	   return harvesterAttrRegex;
   }
   /**
	* @param harvesterAttrRegex The harvesterAttrRegex to set.
	*/
   public void setHarvesterAttrRegex(String harvesterAttrRegex) {
	   this.harvesterAttrRegex = harvesterAttrRegex;
   }
   /**
	* @return Returns the harvesterTypeInst.
	*/
   public String getHarvesterTypeInst() {
	   return harvesterTypeInst;
   }
   /**
	* @param harvesterTypeInst The harvesterTypeInst to set.
	*/
   public void setHarvesterTypeInst(String harvesterTypeInst) {
	   this.harvesterTypeInst = harvesterTypeInst;
   }
   /**
	* @return Returns the harvesterInstRegex.
	*/
   public String getHarvesterInstRegex() {
	   return harvesterInstRegex;
   }
   /**
	* @param harvesterInstRegex The harvesterInstRegex to set.
	*/
   public void setHarvesterInstRegex(String harvesterInstRegex) {
	   this.harvesterInstRegex = harvesterInstRegex;
   }
   /**
	* @return Returns the subQuery.
	*/
   public String getSubQuery() {
	   return subQuery;
   }
   /**
	* @param subQuery The subQuery to set.
	*/
   public void setSubQuery(String subQuery) {
	   this.subQuery = subQuery;
   }
   /**
	* @return Returns the instanceChart.
	*/
   public boolean isInstanceChart() {
	   return instanceChart;
   }
   /**
	* @param instanceChart The instanceChart to set.
	*/
   public void setInstanceChart(boolean instanceChart) {
	   this.instanceChart = instanceChart;
   }
   /**
	* @return Returns the startTime.
	*/
   public long getStartTime() {
	   return startTime;
   }
   /**
	* @param startTime The startTime to set.
	*/
   public void setStartTime(long startTime) {
	   this.startTime = startTime;
   }
   /**
	* @return Returns the endTime.
	*/
   public long getEndTime() {
	   return endTime;
   }
   /**
	* @param endTime The endTime to set.
	*/
   public void setEndTime(long endTime) {
	   this.endTime = endTime;
   }
   /**
	* @return Returns the duration.
	*/
   public long getDuration() {
	   return duration;
   }
   /**
	* @param duration The duration to set.
	*/
   public void setDuration(long duration) {
	   this.duration = duration;
   }
   /**
	* @return Returns the width.
	*/
   public int getWidth() {
	   return width;
   }
   /**
	* @param width The width to set.
	*/
   public void setWidth(int width) {
	   this.width = width;
   }
   /**
	* @return Returns the height.
	*/
   public int getHeight() {
	   return height;
   }
   /**
	* @param height The height to set.
	*/
   public void setHeight(int height) {
	   this.height = height;
   }
   /**
	* @return Returns the showLabels.
	*/
   public boolean isShowLabels() {
	   return showLabels;
   }
   /**
	* @param showLabels The showLabels to set.
	*/
   public void setShowLabels(boolean showLabels) {
	   this.showLabels = showLabels;
   }
   /**
	* @return Returns the chartType.
	*/
   public int getChartType() {
	   return chartType;
   }
   /**
	* @param chartType The chartType to set.
	*/
   public void setChartType(int chartType) {
	   this.chartType = chartType;
   }
   /**
	* @return Returns the showTitle.
	*/
   public boolean isShowTitle() {
	   return showTitle;
   }
   /**
	* @param showTitle The showTitle to set.
	*/
   public void setShowTitle(boolean showTitle) {
	   this.showTitle = showTitle;
   }
   /**
	* @return Returns the showLegend.
	*/
   public boolean isShowLegend() {
	   return showLegend;
   }
   /**
	* @param showLegend The showLegend to set.
	*/
   public void setShowLegend(boolean showLegend) {
	   this.showLegend = showLegend;
   }
   /**
	* @return Returns the logarithmicRangeAxis.
	*/
   public boolean isLogarithmicRangeAxis() {
	   return logarithmicRangeAxis;
   }
   /**
	* @param logarithmicRangeAxis The logarithmicRangeAxis to set.
	*/
   public void setLogarithmicRangeAxis(boolean logarithmicRangeAxis) {
	   this.logarithmicRangeAxis = logarithmicRangeAxis;
   }
   /**
	* @return Returns the multipleRangeAxis.
	*/
   public boolean isMultipleRangeAxis() {
	   return multipleRangeAxis;
   }
   /**
	* @param multipleRangeAxis The multipleRangeAxis to set.
	*/
   public void setMultipleRangeAxis(boolean multipleRangeAxis) {
	   this.multipleRangeAxis = multipleRangeAxis;
   }
   /**
	* @return Returns the onlyNonZeroSeries.
	*/
   public boolean isOnlyNonZeroSeries() {
	   return onlyNonZeroSeries;
   }
   /**
	* @param onlyNonZeroSeries The onlyNonZeroSeries to set.
	*/
   public void setOnlyNonZeroSeries(boolean onlyNonZeroSeries) {
	   this.onlyNonZeroSeries = onlyNonZeroSeries;
   }
   /**
	* @return Returns the combinedPlot.
	*/
   public boolean isCombinedPlot() {
	   return combinedPlot;
   }
   /**
	* @param combinedPlot The combinedPlot to set.
	*/
   public void setCombinedPlot(boolean combinedPlot) {
	   this.combinedPlot = combinedPlot;
   }
   /**
	* @return Returns the counter.
	*/
   public static long getCounter() {
	   return counter;
   }
   /**
	* @param counter The counter to set.
	*/
   public static void setCounter(long counter) {
	   ChartData.counter = counter;
   }
   /**
	* @return Returns the id.
	*/
   public String getId() {
	   return id;
   }
   /**
	* @param id The id to set.
	*/
   public void setId(String id) {
	   this.id = id;
   }
   /**
	* @return Returns the reload.
	*/
   public int getReload() {
	   return reload;
   }
   /**
	* @param reload The reload to set.
	*/
   public void setReload(int reload) {
	   this.reload = reload;
   }
   /**
	* @return Returns the showImage.
	*/
   public boolean isShowImage() {
	   return showImage;
   }
   /**
	* @param showImage The showImage to set.
	*/
   public void setShowImage(boolean showImage) {
	   this.showImage = showImage;
   }
}
