package zentavia.wlst;

/**
 * Creates the WLST interpreters of a user session.
 */
public class WlstFactory {

	public static ZentaviaWlstInterpreter getInterpreter() {
		return new ZentaviaWlstInterpreter();
	}
}
