package zentavia.webapp.wlst;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zentavia.framework.ZentaViaServiceException;
import zentavia.framework.ZentaViaServiceFailureException;
import zentavia.webapp.browser.ValidateLoginHandler;
import zentavia.webapp.framework.impl.WebAppRequestImpl;
import zentavia.webapp.framework.impl.WebAppResponseImpl;

/**
 * This class builds the form UI to display the command signature - the form
 * parameters accepted by method.
 * 
 */
public class CommandFormHandler extends WebAppWlstHandler {
	
	protected static final String COMMAND_SIG_ATTR_REGEX = "(\\w*).*";

	public CommandFormHandler() {
		super();
	}

	/**
	 * This is the function zentavia framework calls to generate the output to be
	 * displayed to the browser.
	 * 
	 * @throws ZentaViaServiceFailureException
	 * @throws ZentaViaServiceException
	 */
	@Override
	protected WebAppResponseImpl executeWebApp(WebAppRequestImpl webRequest) 
		throws ZentaViaServiceFailureException, ZentaViaServiceException 
	{
		WebAppResponseImpl outputResponse = new WebAppResponseImpl();
		StringWriter stringWriter = new StringWriter();
		PrintWriter pw = new PrintWriter(stringWriter);

		if (webRequest.getCommand().equals(
				"internalCommandFormGet")) {
			String commandSignature = webRequest
					.getParameter("internalCommandFormGetParamSignature");

			if (commandSignature == null
					|| commandSignature.trim().length() == 0)
				throw new ZentaViaServiceException(
						"param ["
								+ "internalCommandFormGetParamSignature"
								+ "] not found for internal command ["
								+ "internalCommandFormGet"
								+ "]");

			pw.println(generateCommandForm(commandSignature));
		} else
			runCommandForm(pw);

		outputResponse.setHasHtmlFormat(true);
		outputResponse.setHtmlFormat(stringWriter.toString());
		
		outputResponse.setResult(stringWriter.toString());
		return outputResponse;
	}

	/**
	 * This will print the form for the command signature passed in the request.
	 * 
	 * @param output
	 * @throws ZentaViaServiceException
	 */
	public void runCommandForm(PrintWriter output) throws ZentaViaServiceException {
		String signature = req
				.getParameter("zentaViaCmdSignatureParam");
		if (signature == null)
			throw new IllegalArgumentException(
					"command signature was not passed in for command ["
							+ usrSsn.getCommand() + "]");
		output.println(generateCommandForm(signature));
	}

	protected String generateCommandForm(String commandSignature) {
		StringBuffer paramsBuf = new StringBuffer();
		StringBuffer paramList = new StringBuffer("");

		sysOutPrntLn("command signature [" + commandSignature + "]");

		// extract command name from signature
		String commandName = commandSignature.split("\\(")[0];
		sysOutPrntLn("command name [" + commandName + "]");

		if (commandSignature.indexOf("(") < 1)
			return "";

		paramsBuf
				.append("<table  cellpadding='0' cellspacing='0'  align='center' class='details' border='0'>\n");

		paramsBuf
				.append("<tr><th colspan='2'><form padding='0' method='get'>\n"
						+ "<input type='hidden' name='command'' value='"
						+ "zentaViaExecCmdForm"
						+ "'/></th></tr>\n"
						+ "<input type='hidden' name='commandName'' value='"
						+ ValidateLoginHandler.escapeHtml(commandName) + "'" + "/></th></tr>\n");

		// only one signature per command is handled
		// eg setDomainName(domainName) or
		// setDomainName(domainName [,overwriteDomain ])

		if (commandName == null)
			throw new IllegalArgumentException(
					"command name not specified in signature ["
							+ commandSignature + "]");

		if (commandSignature.trim().length() > 0
				&& commandName.trim().length() > 0) {
			String[] splitArray = commandSignature.substring(
					commandName.length() + 1, commandSignature.length() - 1)
					.split(",");

			for (int i = 0; i < splitArray.length; i++) {
				String paramName = splitArray[i].trim();
				// "[,name]" splits into "...[" and "name]": the bracket before the comma opens the
				// next parameter
				if (paramName.startsWith("[")
						|| (i > 0 && splitArray[i - 1].trim().endsWith("["))) {
					paramName = getFirstWord(paramName.replaceAll("[\\[\\]]", "").trim());

					String defaultValue = "";

					// default values are guessed from the parameter names
					if (paramName.trim().equalsIgnoreCase("defaultAnswer")
							|| paramName.trim().equalsIgnoreCase(
									"defaultResponse"))
						defaultValue = "y";

					if (helper.isLocation(paramName))
						paramsBuf.append("<tr><th>" + paramName + " (optional)"
								+ "</th><th align='left'>"
								+ "<input type='file' name='" + paramName
								+ "' value='" + defaultValue + "' >" + "</input>"
								+ "</th></tr>\n");
					else
						paramsBuf.append("<tr><th>" + paramName + " (optional)"
								+ "</th><th align='left'>"
								+ "<input type='text' name='" + paramName
								+ "' value='" + defaultValue + "' >" + "</input>"
								+ "</th></tr>\n");

				} else if (paramName.length() > 0) {
					paramName = getFirstWord(paramName);

					String defaultValue = "";

					// default values are guessed from the parameter names
					if (paramName.trim().equalsIgnoreCase("defaultAnswer"))
						defaultValue = "y";

					if (helper.isLocation(paramName))
						paramsBuf.append("<tr><th>" + paramName + "</th>"
								+ "<th align='left'>"
								+ "<input type='file' name='" + paramName
								+ "' value='" + defaultValue + "' >" + "</input>"
								+ "</th></tr>\n");
					else
						paramsBuf.append("<tr><th>" + paramName + "</th>"
								+ "<th align='left'>"
								+ "<input type='text' name='" + paramName
								+ "' value='" + defaultValue + "' >" + "</input>"
								+ "</th></tr>\n");
				}

				paramList.append(paramName);

				if (i < splitArray.length - 1)
					paramList.append(",");

			}

			// add to map so that when we lookup the params submitted in the
			// handler,
			// we can then pass the values onto the EXEC wls
			usrSsn.addWlstCmdSig(commandName, paramList.toString());
		}

		paramsBuf
				.append("<tr><th/><th alignt='right'><input type='submit' value='run'/></th></tr> \n");
		paramsBuf.append("</form></th></tr>\n");
		paramsBuf.append("</table>\n");
		return paramsBuf.toString();
	}

	protected String getFirstWord(String text) {
		String parsedParams = text;

		Pattern pattern = Pattern.compile(COMMAND_SIG_ATTR_REGEX);
		Matcher matcher = pattern.matcher(text);

		if (matcher.find()) {
			if (matcher.groupCount() >= 1)
				parsedParams = matcher.group(1);
		}

		return parsedParams;
	}

}
