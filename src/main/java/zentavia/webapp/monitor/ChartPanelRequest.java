/*
 * Routes the chart-panel command to the ChartPanelHandler that the constructor attaches to this
 * request.
 */
package zentavia.webapp.monitor;

import javax.servlet.http.HttpServletRequest;

import zentavia.webapp.framework.impl.WebAppRequestImpl;

public class ChartPanelRequest extends WebAppRequestImpl {
	public ChartPanelRequest() {
		setHandler(new ChartPanelHandler());
	}

	public boolean servicesRequest(HttpServletRequest req) {
		return ZENTAVIA_CHART_PANEL.equals(getCommand(req));
	}
}
