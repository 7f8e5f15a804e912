package zentavia.webapp.layout;

import javax.servlet.http.HttpServletRequest;

/**
 * Chooses what the bottom frame shows, serviced for the zentaViaBottomFrameSet command.
 */
public class BottomFrameRequest extends LayoutRequest {

	public BottomFrameRequest() {
		super();
		this.setHandler(new BottomFrameHandler());
	}

	public boolean servicesRequest(HttpServletRequest req) {
		return servicesRequest(getCommand(req));
	}

	public boolean servicesRequest(String command) {
		return ZENTAVIA_BOTTOM_FRAME_SET.equals(command);
	}
}
