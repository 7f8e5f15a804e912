/*
 * A type whose single method, chartAttribute, has an empty body.
 */
package zentavia.mbean.chart;

public class MonitorAttribute {
	
	public void chartAttribute() {
	}
}
