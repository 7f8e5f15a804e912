package zentavia.webapp.framework;

/**
 * The Class WebAppFrameworkException is a customized derivative of Exception
 * which is used when the framework determines exception has occurred. 
 */
public class WebAppFrameworkException extends Exception
{

	/**
	 * Instantiates a new zentavia common exception.
	 */
	public WebAppFrameworkException() { super(); }

	/**
	 * Instantiates a new zentavia exception.
	 * 
	 * @param message the message
	 */
	public WebAppFrameworkException(String message) { super(message); }

	/**
	 * Instantiates a new zentavia exception.
	 * 
	 * @param cause the root cause
	 */
	public WebAppFrameworkException(Throwable cause) { super(cause); }

	/**
	 * Instantiates a new zentavia exception.
	 * 
	 * @param message the message
	 * @param cause the root cause
	 */
	public WebAppFrameworkException(String message, Throwable cause) { super(message, cause); }
}
