/*
 * Checked exception for monitoring errors, with the four usual message and cause constructors.
 */
package zentavia.monitor;

public class MonitorException extends Exception {
	
	public MonitorException() {
		super();
	}
	
	public MonitorException(String msg) {
		super(msg);
	}
	
	public MonitorException(String msg, Throwable cause) {
		super(msg, cause);
	}
	
	public MonitorException(Throwable cause) {
		super(cause);
	}
}
