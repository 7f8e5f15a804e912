/* Stand-in for WebLogic Server's authentication service: checks the stand-in's user store. */
package weblogic.security.services;

import java.util.Collections;

import javax.management.remote.JMXPrincipal;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.LoginException;

import weblogic.standin.Domain;

public class Authentication {

	public static Subject login(CallbackHandler handler) throws LoginException {
		NameCallback name = new NameCallback("username: ");
		PasswordCallback password = new PasswordCallback("password: ", false);
		try {
			handler.handle(new Callback[] { name, password });
		} catch (Exception e) {
			throw new LoginException(e.getMessage());
		}
		String pw = password.getPassword() == null ? null : new String(password.getPassword());
		Domain domain = Domain.get();
		// Only the admin user and password given to Domain pass, and none before one is built;
		// WebLogic asks the realm's authentication providers instead.
		if (domain == null || !domain.checkPassword(name.getName(), pw)) {
			if (domain != null) {
				domain.wldf.log("Warning", "Security", "Authentication of user " + name.getName() + " failed");
			}
			throw new LoginException("Authentication failed for user " + name.getName());
		}
		return new Subject(true, Collections.singleton(new JMXPrincipal(name.getName())), Collections.emptySet(),
				Collections.emptySet());
	}
}
