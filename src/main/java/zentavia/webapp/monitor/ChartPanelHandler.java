/*
 * Collects chart panel HTML strings into a list and lays them out as a grid inside one table row.
 * Without the summary-by-type submit parameter, one ChartWebData is imported from the request.
 * With it, each selected type is looked up among the harvested types read through the session's
 * WLDF monitor interpreter, and each of its attributes gets a panel that starts from the imported
 * request data and then overrides the type and attribute. MonitorHandler overrides chartPanels and
 * reuses panel, grid, getColumns and getHarvestedTypes.
 */
package zentavia.webapp.monitor;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import zentavia.common.WLSTUtil;
import zentavia.framework.ZentaViaServiceException;
import zentavia.framework.ZentaViaServiceFailureException;
import zentavia.webapp.framework.impl.WebAppHandlerImpl;
import zentavia.webapp.framework.impl.WebAppRequestImpl;
import zentavia.webapp.framework.impl.WebAppResponseImpl;

/**
 * One chart panel of harvested data as the request's chart parameters say, or, with the summary
 * by type, a panel for each attribute of each asked type, laid out in the asked number of
 * columns.
 */
public class ChartPanelHandler extends WebAppHandlerImpl {

	protected WebAppResponseImpl executeWebApp(WebAppRequestImpl request)
			throws ZentaViaServiceFailureException, ZentaViaServiceException {
		StringWriter sw = new StringWriter();
		PrintWriter out = new PrintWriter(sw);
		chartPanels(out);
		return htmlResponse(sw.toString());
	}

	protected void chartPanels(PrintWriter out) throws ZentaViaServiceException {
		List panels = new ArrayList();
		// Only the presence of the submit parameter chooses the mode; its value is ignored.
		if (req.getParameter(ZENTAVIA_CHART_SUBMIT_SUMMARY_BY_TYPE) == null) {
			ChartWebData data = new ChartWebData();
			data.importData(req);
			panels.add(panel(data));
		} else {
			String[] types = req.getParameterValues(ZENTAVIA_CHART_PARAM_SUMMARY_HARVESTER_TYPES);
			Map harvested = getHarvestedTypes();
			// No selected types gives no panels, and a type missing from the harvested map has
			// null attributes and is skipped.
			for (int i = 0; types != null && i < types.length; i++) {
				String[] attributes = (String[]) harvested.get(types[i]);
				for (int j = 0; attributes != null && j < attributes.length; j++) {
					ChartWebData data = new ChartWebData();
					data.importData(req);
					data.setHarvesterType(types[i]);
					data.setHarvesterTypeAttr(attributes[j]);
					panels.add(panel(data));
				}
			}
		}
		grid(panels, getColumns(), out);
	}

	protected int getColumns() {
		try {
			// A missing or non-numeric column count falls back to
			// ZENTAVIA_CHART_DEFAULT_SUMMARY_COLUMNS.
			return Integer.parseInt(req.getParameter(ZENTAVIA_CHART_SUMMARY_PARAM_COLUMNS));
		} catch (NumberFormatException e) {
			return ZENTAVIA_CHART_DEFAULT_SUMMARY_COLUMNS;
		}
	}

	/**
	 * The panel of the chart, labelled with its type and its attribute or instance.
	 */
	protected String panel(ChartWebData data) {
		// Instance charts are labelled with WLSTUtil's name for the instance and other charts with
		// the attribute; the label is escaped before it goes into the panel.
		String label = data.getSimpleMBeanType() + " "
				+ (data.isInstanceChart() ? getInstanceLabel(data.getHarvesterTypeInst()) : data.getHarvesterTypeAttr());
		return data.getChartPanel(data.getReload(), false, "", escape(label));
	}

	protected String getInstanceLabel(String instance) {
		return new WLSTUtil().getInstanceName(instance);
	}

	protected void grid(List panels, int columns, PrintWriter out) {
		out.println("<tr><td><table class='widget'>");
		for (int i = 0; i < panels.size(); i++) {
			// With 5 panels and 2 columns, rows open at i = 0, 2 and 4 and close at i = 1 and 3,
			// and also at i = 4 because that is the last panel, so the final row has one cell.
			if (i % columns == 0) {
				out.println("<tr>");
			}
			out.println("<td style='vertical-align:top'>" + panels.get(i) + "</td>");
			if (i % columns == columns - 1 || i == panels.size() - 1) {
				out.println("</tr>");
			}
		}
		out.println("</table></td></tr>");
	}

	/**
	 * The harvested types of the harvester's configuration, each with its attributes.
	 */
	protected Map getHarvestedTypes() throws ZentaViaServiceException {
		Map types = new LinkedHashMap();
		// Each line is expected to have the form "Type|attr1,attr2". A line that does not split
		// into exactly two fields on "|" is skipped, and the LinkedHashMap keeps the script's
		// output order for the panels.
		String[] lines = exec("(WLDF()).getHarvestedTypes()", false, usrSsn.getWldfMonitorInterpreter()).getResult()
				.split("\n");
		for (int i = 0; i < lines.length; i++) {
			String[] fields = lines[i].trim().split("\\|");
			if (fields.length == 2) {
				types.put(fields[0], fields[1].split(","));
			}
		}
		return types;
	}
}
