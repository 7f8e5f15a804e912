package zentavia.wlst;

import java.io.StringWriter;

import org.python.core.PyException;
import org.python.core.PyUnicode;

import weblogic.management.scripting.utils.WLSTInterpreter;
import zentavia.framework.ZentaViaServiceException;

/**
 * One WLST interpreter of a user session. It is created on the first command, so a session that
 * never logs in costs no interpreter. A single line runs as typed at the WLST prompt (the value of
 * an expression is printed); several lines run as a script. A command that fails throws, with
 * everything it printed, WLST's error included, as the message.
 */
public class ZentaviaWlstInterpreter {
	protected WLSTInterpreter interpreter = null;

	public synchronized WlstResponse exec(String command) throws ZentaViaServiceException {
		if (interpreter == null) {
			interpreter = new WLSTInterpreter();
		}
		StringWriter out = new StringWriter();
		interpreter.setOut(out);
		interpreter.setErr(out);
		try {
			if (command.trim().indexOf('\n') == -1) {
				interpreter.set("zentavia_command", new PyUnicode(command.trim()));
				interpreter.exec("exec compile(zentavia_command, '<input>', 'single')");
			} else {
				interpreter.exec(command);
			}
		} catch (PyException e) {
			out.write(e.toString());
			throw new ZentaViaServiceException(out.toString(), e);
		}
		return new WlstResponse(command, out.toString());
	}
}
