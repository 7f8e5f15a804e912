/*
 * Series settings plus the JFreeChart time period class for its data points, defaulting to
 * per-second periods.
 */
package zentavia.monitor.ui;

public class TimeSeriesProperties extends SeriesProperties {
	
	protected String timePeriodClass; 	
	
	public TimeSeriesProperties() {					
		this.timePeriodClass = "org.jfree.data.time.Second";
	}	
		
	public String getTimePeriodClass() {
		return this.timePeriodClass;
	}

	public void setTimePeriodClass(String timePeriodClass) {
		this.timePeriodClass = timePeriodClass;
	}	
}
