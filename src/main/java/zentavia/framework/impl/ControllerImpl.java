/*
 * Passes each request to the handler that the request itself carries and returns that handler's
 * response. getInstance creates one shared controller on first use.
 */
package zentavia.framework.impl;

import zentavia.framework.Controller;
import zentavia.framework.ZentaViaHandler;
import zentavia.framework.ZentaViaRequest;
import zentavia.framework.ZentaViaResponse;
import zentavia.framework.ZentaViaServiceException;
import zentavia.framework.ZentaViaServiceFailureException;

public class ControllerImpl implements Controller {
	protected static Controller ctrlr = null;
	
	protected ControllerImpl() {
		
	}
	
	public static Controller getInstance() {
		// The first call creates the controller, and every later call returns the one held in the
		// static field.
		if (ctrlr == null) {
			ctrlr = new ControllerImpl();
		}
		
		return ctrlr;
	}
	
	
	/* (non-Javadoc)
	 * @see zentavia.framework.Controller#service(zentavia.framework.ZentaViaRequest)
	 */
	public ZentaViaResponse service(ZentaViaRequest request) 
	   throws ZentaViaServiceFailureException, ZentaViaServiceException {

		// validate
		if (request == null) {
			throw new ZentaViaServiceException("null passed in for request object");
		}
		
		// execute
		ZentaViaHandler handler = request.getHandler();
		// The request chooses its own handler, so a request without a handler fails here with a
		// NullPointerException instead of a service exception.
		ZentaViaResponse response = handler.service(request);
		
		return response;
	}

}
