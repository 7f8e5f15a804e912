/*
 * Builds the monitor's core XML and reads it back. To build it, the code lists WLST folders
 * through the driver and writes one chart element per work manager and per channel found, under
 * the element of its server. To read it, the XML is parsed into Chart objects, which can then be
 * grouped by server. The constructor asks the driver once whether this is an admin server, and
 * that flag decides whether getCoreXml walks the domain runtime or only the local server runtime.
 * updateData is the shared reader of ls output for every listing.
 */
package zentavia.monitor.ui;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import zentavia.monitor.MonitorException;

/**
 * The monitor's configuration: the core XML of charts per server, built from what each server
 * has (a chart of completed requests per work manager, one of accepted connections per channel),
 * and the charts parsed from such XML.
 */
public class ConfigManager implements ConfigConstants {
	protected Driver driver = null;
	protected boolean adminServer = false;

	public ConfigManager(Driver driver) throws IOException {
		this.driver = driver;
		// Runs one WLST command at construction and compares its trimmed output with the TRUE
		// constant. Any other output, including an empty one, makes this a non-admin
		// configuration.
		this.adminServer = TRUE.equals(driver.execCommand("print isAdminServer").trim());
	}

	public boolean isAdminServer() {
		return adminServer;
	}

	/**
	 * The core XML: on an admin server the charts of every running server of the domain, else
	 * those of this server.
	 */
	public String getCoreXml() throws IOException {
		StringBuffer xml = new StringBuffer(LT + ZENTAVIA_CORE_MONITOR + GT + "\n");
		if (adminServer) {
			Collection servers = new ArrayList();
			// Each child folder listed under the domain runtime's servers is taken as a server
			// name and gets its own server element, in listing order.
			updateData(WLST_CMD_LS_DOMAIN_RUNTIME_SERVERS, servers, driver);
			for (Iterator i = servers.iterator(); i.hasNext();) {
				String server = (String) i.next();
				appendServer(xml, server, WLST_CMD_LS_DOMAIN_RUNTIME_SERVERS_PATH + "/" + server);
			}
		} else {
			// Off an admin server, one server element is written, named by the printed server
			// name, with paths under the local server runtime.
			String server = driver.execCommand(WLST_CMD_PRINT_SERVERNAME).trim();
			appendServer(xml, server, WLST_CMD_LS_SERVER_RUNTIME_PATH_PREFIX);
		}
		xml.append(LT + "/" + ZENTAVIA_CORE_MONITOR + GT + "\n");
		return xml.toString();
	}

	protected void appendServer(StringBuffer xml, String server, String runtimePath) throws IOException {
		xml.append("  <" + SERVER + " " + ID + "='" + escape(server) + "'>\n");
		appendCharts(xml, runtimePath + WLST_CMD_LS_WORKMANAGER_PATH, "Work manager ", "Completed requests",
				WORKMANAGER_COMPLETED_REQUEST);
		appendCharts(xml, runtimePath + WLST_CMD_LS_SERVERCHANNEL_PATH, "Channel ", "Accepted connections",
				SERVERCHANNEL_ACCEPT_COUNT);
		xml.append("  </" + SERVER + ">\n");
	}

	/**
	 * One chart for each child of the folder, of the child's attribute.
	 */
	protected void appendCharts(StringBuffer xml, String folder, String title, String yLabel, String attribute)
			throws IOException {
		Collection names = new ArrayList();
		updateData("ls('" + folder + "')", names, driver);
		for (Iterator i = names.iterator(); i.hasNext();) {
			String name = (String) i.next();
			xml.append("    <" + CHART + ">\n");
			xml.append("      " + element(TITLE, title + name) + "\n");
			xml.append("      <" + X_AXIS + ">" + element(LABEL, "Time") + "</" + X_AXIS + ">\n");
			xml.append("      <" + Y_AXIS + ">" + element(LABEL, yLabel) + element(RIGHT_LABEL, "") + "</" + Y_AXIS
					+ ">\n");
			xml.append("      " + element(LEGEND, TRUE) + element(TOOLTIPS, TRUE) + element(URLS, FALSE) + "\n");
			// For folder F, child default and attribute A, the query is F/default/A. The series is
			// always placed on the left axis, and the right label is written empty.
			xml.append("      <" + TIME_SERIES + ">" + element(LABEL, attribute) + element(QUERY, folder + "/" + name
					+ "/" + attribute) + element(AXIS, LEFT) + "</" + TIME_SERIES + ">\n");
			xml.append("    </" + CHART + ">\n");
		}
	}

	protected static String element(String name, String value) {
		return LT + name + GT + escape(value) + LT + "/" + name + GT;
	}

	/**
	 * Ampersands are replaced first, so the entities added afterwards are not escaped again. The
	 * apostrophe is escaped because the id attribute is single-quoted.
	 */
	protected static String escape(String value) {
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;");
	}

	/**
	 * The charts of the XML, each with the server it belongs to.
	 */
	public Collection getCoreCharts(String xml) throws MonitorException {
		Collection charts = new ArrayList();
		try {
			// A MonitorException from getChart passes through unchanged. Any parse or cast failure
			// is rewrapped as a MonitorException with the original message and cause.
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
			NodeList servers = doc.getElementsByTagName(SERVER);
			for (int i = 0; i < servers.getLength(); i++) {
				Element server = (Element) servers.item(i);
				// This searches all descendants, and each chart takes the id of the server element
				// being walked.
				NodeList chartElements = server.getElementsByTagName(CHART);
				for (int j = 0; j < chartElements.getLength(); j++) {
					charts.add(getChart(server.getAttribute(ID), (Element) chartElements.item(j)));
				}
			}
		} catch (MonitorException e) {
			throw e;
		} catch (Exception e) {
			throw new MonitorException(e.getMessage(), e);
		}
		return charts;
	}

	protected Chart getChart(String server, Element element) throws MonitorException {
		ChartProperties props = new ChartProperties();
		props.setServer(server);
		props.setTitle(text(element, TITLE));
		props.setXAxisLabel(text(child(element, X_AXIS), LABEL));
		props.setYAxisLabel(text(child(element, Y_AXIS), LABEL));
		props.setYAxisRightLabel(text(child(element, Y_AXIS), RIGHT_LABEL));
		props.setLegend(!FALSE.equals(text(element, LEGEND)));
		props.setTooltips(!FALSE.equals(text(element, TOOLTIPS)));
		props.setUrls(TRUE.equals(text(element, URLS)));
		Chart chart = new Chart(props);
		NodeList series = element.getElementsByTagName(TIME_SERIES);
		for (int i = 0; i < series.getLength(); i++) {
			Element s = (Element) series.item(i);
			TimeSeriesProperties sp = new TimeSeriesProperties();
			sp.setLabel(text(s, LABEL));
			sp.setQueryString(text(s, QUERY));
			// A series goes on the right axis only when its axis text equals RIGHT. Anything else,
			// empty included, means left.
			sp.setLeftAxis(!RIGHT.equals(text(s, AXIS)));
			chart.addSeries(sp);
		}
		return chart;
	}

	protected static Element child(Element parent, String name) {
		NodeList list = parent.getElementsByTagName(name);
		return list.getLength() > 0 ? (Element) list.item(0) : null;
	}

	protected static String text(Element parent, String name) {
		// A null parent, as when a chart lacks an axis element, gives "" instead of failing.
		// Missing elements read as empty too.
		Element e = parent == null ? null : child(parent, name);
		return e == null ? "" : e.getTextContent().trim();
	}

	/**
	 * The charts grouped by the server they belong to, in order.
	 */
	public Map getCoreServerCharts(Collection charts) {
		// LinkedHashMap keeps servers in the order their first chart appears, and each list keeps
		// the order of its charts.
		Map map = new LinkedHashMap();
		for (Iterator i = charts.iterator(); i.hasNext();) {
			Chart chart = (Chart) i.next();
			Collection coll = (Collection) map.get(chart.getProperty().getServer());
			if (coll == null) {
				coll = new ArrayList();
				map.put(chart.getProperty().getServer(), coll);
			}
			coll.add(chart);
		}
		return map;
	}

	/**
	 * Adds to metrics the name of each child that the ls command lists.
	 */
	public static void updateData(String command, Collection metrics, Driver driver) throws IOException {
		String[] lines = driver.execCommand(command).split("\n");
		Pattern pattern = Pattern.compile(WLST_CMD_LS_DIR_REGEX);
		for (int i = 0; i < lines.length; i++) {
			Matcher matcher = pattern.matcher(lines[i]);
			// A line counts only if it starts with d after trimming and also matches the whole
			// directory pattern. The pattern's named group gives the child's name.
			if (lines[i].trim().startsWith("d") && matcher.matches()) {
				metrics.add(matcher.group(WLST_CMD_LS_DIR_REGEX_GROUP));
			}
		}
	}
}
