package zentavia.wlst;

/**
 * The WLST command that was run and the text it printed.
 */
public class WlstResponse {
	protected String wlstCommand = null;
	protected String result = null;

	public WlstResponse(String wlstCommand, String result) {
		this.wlstCommand = wlstCommand;
		this.result = result;
	}

	public String getWlstCommand() {
		return wlstCommand;
	}

	public String getResult() {
		return result;
	}
}
