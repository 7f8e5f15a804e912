/*
 * Binds AccessorHandler to requests whose command parameter is exactly zentaViaAccess, which is
 * the value of the hidden input in the handler's form. Path-based matching declines every path.
 */
package zentavia.webapp.wldf;

import javax.servlet.http.HttpServletRequest;

import zentavia.webapp.framework.impl.WebAppRequestImpl;

public class AccessorRequest extends WebAppRequestImpl {
	public AccessorRequest() {
		setHandler(new AccessorHandler());
	}
	
	@Override
	public boolean servicesRequest(HttpServletRequest request) {
		boolean rSvcsRequest = false;
		
		String modeInd = getCommand(request);

		// equals is applied to the untrimmed value, so a command with surrounding spaces is not
		// accepted.
		if ((modeInd != null) && (modeInd.trim().length() != 0) && (modeInd.equals("zentaViaAccess"))) {
			rSvcsRequest = true;
		}
		
		return rSvcsRequest; 
	}		
	
	@Override
	public boolean servicesRequest(String requestPath) {
		boolean rSvcsRequest = false;
		return rSvcsRequest; 
	}		

}
