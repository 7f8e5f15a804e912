package zentavia.framework;

/**
 * Serves a request through the handler that the request names.
 */
public interface Controller {

	public ZentaViaResponse service(ZentaViaRequest request)
	   throws ZentaViaServiceFailureException, ZentaViaServiceException;
}
