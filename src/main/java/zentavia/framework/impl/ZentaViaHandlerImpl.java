package zentavia.framework.impl;

import zentavia.framework.ZentaViaHandler;
import zentavia.framework.ZentaViaRequest;
import zentavia.framework.ZentaViaResponse;
import zentavia.framework.ZentaViaServiceException;
import zentavia.framework.ZentaViaServiceFailureException;
import zentavia.webapp.framework.impl.WebAppRequestImpl;

/**
 * Template for handlers. service() is final, so validate() always runs before execute() and no
 * subclass can skip it.
 */
public abstract class ZentaViaHandlerImpl implements ZentaViaHandler {

	/* (non-Javadoc)
	 * @see zentavia.framework.ZentaViaHandler#service(zentavia.framework.ZentaViaRequest)
	 */
	public final ZentaViaResponse service(ZentaViaRequest request) 
	   throws ZentaViaServiceFailureException, ZentaViaServiceException {
		// validate the request
		validate(request);
		
		// handle the request
		return execute(request);
	}
	
	/**
	 * Called only after validate() has returned without throwing.
	 */
	protected abstract ZentaViaResponse execute(ZentaViaRequest request) 
	  throws ZentaViaServiceFailureException, ZentaViaServiceException;


	/**
	 * Performs handler specific validation (on top of the generic validation in validate()).
	 * To fail validation, this method should throw an appropriate exception.
	 * 
	 * @param request is the request object to be validated.
	 * 
	 * @throws ZentaViaServiceFailureException
	 * @throws ZentaViaServiceException
	 */
	protected abstract void check(ZentaViaRequest request) 
	  throws ZentaViaServiceFailureException, ZentaViaServiceException;

	/**
	 * Checks run in a fixed order: null request, then a missing command, then the handler's own
	 * check(). Any one of them throwing stops the rest.
	 */
	protected final void validate(ZentaViaRequest request) 
	  throws ZentaViaServiceFailureException, ZentaViaServiceException {
		
		// validate that the request object is not null
		String errMsg = "handler [" + this.getClass().getName() + "] unable to process request";

		// This must come first, because the command check below dereferences request.
		if (request == null) {
			throw new ZentaViaServiceException(errMsg + ", request object is null.");
		}

		// validate that the command is specified in the request object
		// bypass this check only if its a webapp request but this is a little hard coded.
		if (request.getCommand() == null && !(request instanceof WebAppRequestImpl)) {
			// WebAppRequestImpl requests may have a null command. Every other request type must
			// set one.
			throw new ZentaViaServiceException(
				errMsg + ", as command is not specified for request [" + request.getClass().getName() + "]");
		}
		
		// perform service-specific validation
		check(request);
	}

}
