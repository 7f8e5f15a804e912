/* Stand-in for WebLogic Server's servlet authentication: runs the request as the subject. */
package weblogic.servlet.security;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;

public class ServletAuthentication {

	public static final String SUBJECT = "weblogic.servlet.security.subject";

	public static void runAs(Subject subject, HttpServletRequest request) {
		request.setAttribute(SUBJECT, subject);
	}
}
