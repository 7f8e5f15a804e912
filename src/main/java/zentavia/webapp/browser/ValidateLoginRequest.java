/*
 * Registers a ValidateLoginHandler and claims only the exact command type "internalValidateLogin";
 * the servlet-request overload always returns false, so only a command-type match selects this
 * request.
 */
package zentavia.webapp.browser;

import javax.servlet.http.HttpServletRequest;

/**
 * The Class ValidateLoginRequest.
 */
public class ValidateLoginRequest extends BrowserRequest
{

	/**
	 * Instantiates a new validate login request.
	 */
	public ValidateLoginRequest()
	{
		super();
		setHandler(new ValidateLoginHandler());
	}
	
	/**
	 *  {@inheritDoc}
	 */
	@Override
	public boolean servicesRequest (HttpServletRequest req) 
	{
		return false;
	}
	
	/**
	 *  {@inheritDoc}
	 */
	@Override
	public boolean servicesRequest (String cmdType) 
	{
		boolean result = false;
		// Null or blank types return false; the final match is exact, so a padded "
		// internalValidateLogin" is rejected.
		if (cmdType == null) return result;
		if (cmdType.trim().length() == 0) return result;

		if (cmdType.equals("internalValidateLogin"))
		{
			result = true;
		}
		return result;	
	}

}
