package zentavia.framework;

/**
 * A request that could not be served.
 */
public class ZentaViaServiceException extends Exception {

	public ZentaViaServiceException(String message) { super(message); }

	public ZentaViaServiceException(String message, Throwable cause) { super(message, cause); }

	public ZentaViaServiceException(Throwable cause) { super(cause); }
}
