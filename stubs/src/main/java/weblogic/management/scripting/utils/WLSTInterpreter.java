/*
 * Stand-in for WebLogic Server's WLST interpreter: a Jython interactive interpreter with the WLST
 * commands (written in Python in wlst.py beside this class) that talk to the stand-in domain.
 */
package weblogic.management.scripting.utils;

import java.io.InputStream;

import org.python.core.PyException;
import org.python.core.PyString;
import org.python.core.PySystemState;
import org.python.util.InteractiveInterpreter;

public class WLSTInterpreter extends InteractiveInterpreter {

	public WLSTInterpreter() {
		super(null, new PySystemState());
		InputStream in = WLSTInterpreter.class.getResourceAsStream("wlst.py");
		try {
			execfile(in, "wlst.py");
		} finally {
			try {
				in.close();
			} catch (Exception e) {
				// nothing left to read
			}
		}
	}

	/** Keeps the failure for dumpStack(), then lets it reach the caller. */
	public void exec(String code) {
		try {
			super.exec(code);
		} catch (PyException e) {
			set("_lastStack", new PyString(e.toString()));
			throw e;
		}
	}

	/** Keeps the failure of an interactive command for dumpStack() and shows it. */
	public void showexception(PyException exc) {
		set("_lastStack", new PyString(exc.toString()));
		super.showexception(exc);
	}
}
