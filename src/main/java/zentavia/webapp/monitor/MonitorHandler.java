/*
 * Builds the whole monitoring page by overriding chartPanels. It lists the domain's servers
 * through the WLDF monitor interpreter and writes the settings form. Then, for each harvested type
 * that passes the optional type regex, it makes panels in one of three modes and lays them out
 * with the inherited grid. data turns the page's parameters into the ChartWebData for each panel,
 * and form writes the duration, mode and column settings back so the next submit keeps them.
 */
package zentavia.webapp.monitor;

import java.io.PrintWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import zentavia.common.AccessorUtil;
import zentavia.framework.ZentaViaServiceException;

/**
 * The monitoring page: a chart panel for each harvested type of the domain's servers, per
 * attribute, per instance (showInstance=true) or one for the whole type (singleChart=true),
 * each as the image parameters say.
 */
public class MonitorHandler extends ChartPanelHandler {

	protected void chartPanels(PrintWriter out) throws ZentaViaServiceException {
		List servers = new ArrayList();
		String[] lines = exec("(ZentaVia()).getServers()", false, usrSsn.getWldfMonitorInterpreter()).getResult()
				.split("\n");
		for (int i = 0; i < lines.length; i++) {
			// Blank lines of the script output are not taken as servers.
			if (lines[i].trim().length() > 0) {
				servers.add(lines[i].trim());
			}
		}
		// One server is passed as its plain name and several as a quoted list such as ['a' , 'b'];
		// no servers gives "[]".
		String serverNames = servers.size() == 1 ? (String) servers.get(0) : toList(servers);
		boolean showInstance = "true".equals(req.getParameter(ZENTAVIA_MONITOR_PARAM_SHOW_INSTANCE));
		boolean singleChart = "true".equals(req.getParameter(ZENTAVIA_MONITOR_PARAM_SINGLE_CHART));
		String typeRegex = req.getParameter(ZENTAVIA_MONITOR_PARAM_IMG_TYPE_REGEX);
		// The form is written before the panels so that it sits above the grid.
		form(out, showInstance, singleChart);

		List panels = new ArrayList();
		Map types = getHarvestedTypes();
		for (Iterator i = types.keySet().iterator(); i.hasNext();) {
			String type = (String) i.next();
			// find matches anywhere in the type name, so the pattern "Run" keeps a type named
			// "xRuntimeY"; an absent or empty regex keeps every type.
			if (typeRegex != null && typeRegex.length() > 0 && !Pattern.compile(typeRegex).matcher(type).find()) {
				continue;
			}
			// singleChart wins when both it and showInstance are set.
			if (singleChart) {
				panels.add(panel(data(serverNames, type, "None", "None")));
			} else if (showInstance) {
				// This chart is built only for its time window, so the instances are looked up
				// over the same span that their panels will show.
				ChartWebData window = data(serverNames, type, "None", "None");
				List instances = new AccessorUtil(usrSsn.getWldfMonitorInterpreter()).getHarvestedInstances(serverNames,
						type, window.getStartTime(), window.getEndTime(), window.getDuration());
				for (int j = 0; j < instances.size(); j++) {
					panels.add(panel(data(serverNames, type, "None", (String) instances.get(j))));
				}
			} else {
				// Per-attribute charts are the default mode, using the attribute list that
				// getHarvestedTypes read for the type.
				String[] attributes = (String[]) types.get(type);
				for (int j = 0; j < attributes.length; j++) {
					panels.add(panel(data(serverNames, type, attributes[j], "None")));
				}
			}
		}
		grid(panels, getColumns(), out);
	}

	protected String toList(List values) {
		// Entries are joined with " , " and each is wrapped in single quotes.
		StringBuffer list = new StringBuffer("[");
		for (int i = 0; i < values.size(); i++) {
			list.append((i > 0 ? " , " : "") + "'" + values.get(i) + "'");
		}
		return list.append("]").toString();
	}

	/**
	 * The chart of the type, attribute and instance, with the page's image parameters.
	 */
	protected ChartWebData data(String servers, String type, String attribute, String instance)
			throws ZentaViaServiceException {
		ChartWebData data = new ChartWebData();
		data.setServerNames(servers);
		data.setHarvesterType(type);
		data.setHarvesterTypeAttr(attribute);
		data.setHarvesterTypeInst(instance);
		// "None" means no specific attribute or instance; any other instance value makes this an
		// instance chart.
		data.setInstanceChart(!"None".equals(instance));
		// Without the parameter, the duration stays at ChartWebData's own default.
		if (req.getParameter(ZENTAVIA_MONITOR_PARAM_IMG_DURATION) != null) {
			data.setDuration(data.getTimeInMillisec(req, ZENTAVIA_MONITOR_PARAM_IMG_DURATION));
		}
		String width = req.getParameter(ZENTAVIA_MONITOR_PARAM_IMG_WIDTH);
		// Blank width or height keeps the default size; text that is not a number throws
		// NumberFormatException out of this method.
		if (width != null && width.trim().length() > 0) {
			data.setWidth(Integer.parseInt(width.trim()));
		}
		String height = req.getParameter(ZENTAVIA_MONITOR_PARAM_IMG_HEIGHT);
		if (height != null && height.trim().length() > 0) {
			data.setHeight(Integer.parseInt(height.trim()));
		}
		data.setLogarithmicRangeAxis("true".equals(req.getParameter(ZENTAVIA_MONITOR_LOGARITHMIC_Y_AXIS)));
		data.setMultipleRangeAxis("true".equals(req.getParameter(ZENTAVIA_MONITOR_MULTIPLE_Y_AXIS)));
		data.setOnlyNonZeroSeries("true".equals(req.getParameter(ZENTAVIA_MONITOR_ONLY_NON_ZERO_SERIES)));
		// These three flags are on unless the parameter is exactly "false", while the three flags
		// above are off unless it is exactly "true".
		data.setShowLabels(!"false".equals(req.getParameter(ZENTAVIA_MONITOR_PARAM_IMG_SHOW_LABELS)));
		data.setShowTitle(!"false".equals(req.getParameter(ZENTAVIA_MONITOR_PARAM_IMG_SHOW_TITLE)));
		data.setShowImage(!"false".equals(req.getParameter(ZENTAVIA_MONITOR_PARAM_SHOW_IMG)));
		String regex = req.getParameter(ZENTAVIA_MONITOR_PARAM_IMG_ATTRIBUTE_REGEX);
		// The regex is set whenever the parameter is present, even when it is empty.
		if (regex != null) {
			data.setHarvesterAttrRegex(regex);
		}
		regex = req.getParameter(ZENTAVIA_MONITOR_PARAM_IMG_INSTANCE_REGEX);
		if (regex != null) {
			data.setHarvesterInstRegex(regex);
		}
		try {
			String start = req.getParameter(ZENTAVIA_MONITOR_PARAM_HARVESTER_START_TIME);
			String end = req.getParameter(ZENTAVIA_MONITOR_PARAM_HARVESTER_END_TIME);
			// The explicit range applies only when both start and end are given, and it then
			// overrides the duration set above.
			if (start != null && start.trim().length() > 0 && end != null && end.trim().length() > 0) {
				SimpleDateFormat format = new SimpleDateFormat(ZENTAVIA_CHART_DATE_FORMAT);
				data.setStartTime(format.parse(start.trim()).getTime());
				data.setEndTime(format.parse(end.trim()).getTime());
				data.setDuration(-2);
			}
		} catch (ParseException e) {
			throw new ZentaViaServiceException(e.getMessage(), e);
		}
		return data;
	}

	protected void form(PrintWriter out, boolean showInstance, boolean singleChart) {
		// An absent duration is shown as "15 min", and the column field shows getColumns, so its
		// default appears in the form; submitting sends the monitor command back to this page by
		// GET.
		String duration = req.getParameter(ZENTAVIA_MONITOR_PARAM_IMG_DURATION);
		out.println("<tr><td><form method='get'><input type='hidden' name='" + COMMAND + "' value='" + ZENTAVIA_MONITOR
				+ "'/>Duration <input type='text' size='8' name='" + ZENTAVIA_MONITOR_PARAM_IMG_DURATION + "' value='"
				+ escape(duration == null ? "15 min" : duration) + "'/> Charts per <select name='"
				+ ZENTAVIA_MONITOR_PARAM_SHOW_INSTANCE + "'><option value='false'>attribute</option><option value='true'"
				+ (showInstance ? " selected='selected'" : "") + ">instance</option></select> One chart per type <input type='checkbox' name='"
				+ ZENTAVIA_MONITOR_PARAM_SINGLE_CHART + "' value='true'" + (singleChart ? " checked='checked'" : "")
				+ "/> Columns <input type='text' size='2' name='" + ZENTAVIA_CHART_SUMMARY_PARAM_COLUMNS + "' value='"
				+ getColumns() + "'/> <input type='submit' value='Show'/></form></td></tr>");
	}
}
