package zentavia.framework;

/**
 * Serves one kind of request.
 */
public interface ZentaViaHandler {

	public ZentaViaResponse service(ZentaViaRequest request)
	   throws ZentaViaServiceFailureException, ZentaViaServiceException;
}
