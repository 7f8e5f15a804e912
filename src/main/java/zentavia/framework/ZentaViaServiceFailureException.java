package zentavia.framework;

/**
 * A failure of the service itself, as opposed to a request it refused.
 */
public class ZentaViaServiceFailureException extends Exception {

	public ZentaViaServiceFailureException(String message) { super(message); }

	public ZentaViaServiceFailureException(String message, Throwable cause) { super(message, cause); }

	public ZentaViaServiceFailureException(Throwable cause) { super(cause); }
}
