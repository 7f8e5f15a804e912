/*
 * Runs the Swing monitor against the running server through both driver kinds: WLST over t3 with
 * credentials read from system properties, and the web driver joining a logged-in console session.
 * The tests check ConfigManager building core charts from XML, chart refresh adding points to each
 * TimeSeries, the tree explorer listing, and the /zentavia/monitor attribute service with its
 * session check. They also cover the customize panel and reset of the monitor window, and how
 * AbstractDriver splits a query string into tree, path and attribute and subtracts across " - ".
 * The username and password system properties are shared state that any test may overwrite.
 */
package zentavia.monitor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.security.AccessControlException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.jfree.data.time.TimeSeries;
import org.junit.Test;

import zentavia.ConsoleClient;
import zentavia.framework.ZentaViaServiceException;

/**
 * The core charts refreshed through each driver, the chart XML, the tree explorer's listing,
 * the attribute service; and the rules of the drivers' query strings.
 */
public class DesktopMonitorTest {

	/**
	 * Credentials reach the driver only through system properties. Each call sets them again,
	 * because aWrongPasswordIsRefused leaves "wrong" in password and nothing here fixes the test
	 * order.
	 */
	static Driver localDriver() throws Exception {
		System.setProperty("username", ConsoleClient.USER);
		System.setProperty("password", ConsoleClient.PASSWORD);
		return DriverFactory.create(Driver.WLST, "t3://127.0.0.1:" + ConsoleClient.server().getPort(), null);
	}

	/**
	 * Appending ;jsessionid= with the client's session id to the base URL makes the web driver act
	 * inside that logged-in console session.
	 */
	static Driver webDriver() throws Exception {
		ConsoleClient client = ConsoleClient.loggedIn();
		return DriverFactory.create(Driver.WEB, ConsoleClient.base() + ";jsessionid=" + client.sessionId(), null);
	}

	/**
	 * Shared by both driver tests. It expects an admin server and four core charts, all for
	 * AdminServer, and picks the Default work manager chart, whose first series reads
	 * CompletedRequests from domainRuntime.
	 */
	static void coreChartsGrow(Driver driver) throws Exception {
		ConfigManager config = new ConfigManager(driver);
		assertTrue(config.isAdminServer());
		Collection charts = config.getCoreCharts(config.getCoreXml());
		assertEquals(4, charts.size());
		Chart served = null;
		for (Iterator i = charts.iterator(); i.hasNext();) {
			Chart chart = (Chart) i.next();
			assertEquals("AdminServer", chart.getProperty().getServer());
			if (chart.getProperty().getTitle().equals("Work manager weblogic.kernel.Default")) {
				served = chart;
			}
		}
		// The series map is keyed by TimeSeriesProperties with the TimeSeries as value; its first
		// key is expected to be the CompletedRequests series.
		TimeSeriesProperties completed = (TimeSeriesProperties) served.getSeriesProperties().keySet().iterator().next();
		assertEquals("domainRuntime:/ServerRuntimes/AdminServer/WorkManagerRuntimes/weblogic.kernel.Default/CompletedRequests",
				completed.getQueryString());
		// The two refreshes are about 1.1 s apart, with loggedIn() sending requests to the server
		// in between. The expected result is two items, the second larger than the first.
		served.refresh(driver);
		ConsoleClient.loggedIn();
		Thread.sleep(1100);
		served.refresh(driver);
		TimeSeries series = (TimeSeries) served.getSeriesProperties().get(completed);
		assertEquals(2, series.getItemCount());
		assertTrue(series.getValue(1).doubleValue() > series.getValue(0).doubleValue());
	}

	@Test
	public void coreChartsThroughWlstInTheMonitorsProcess() throws Exception {
		coreChartsGrow(localDriver());
	}

	@Test
	public void coreChartsThroughTheAttributeService() throws Exception {
		coreChartsGrow(webDriver());
	}

	/**
	 * Creating a WLST driver with a bad password must throw ZentaViaServiceException.
	 */
	@Test(expected = ZentaViaServiceException.class)
	public void aWrongPasswordIsRefused() throws Exception {
		System.setProperty("password", "wrong");
		DriverFactory.create(Driver.WLST, "t3://127.0.0.1:" + ConsoleClient.server().getPort(), null);
	}

	@Test
	public void chartsFromEditedXmlAndTheirSeries() throws Exception {
		ConfigManager config = new ConfigManager(localDriver());
		String xml = config.getCoreXml();
		// Cuts the core XML just before the second <chart> and closes server and root, leaving one
		// chart, which works only if the first server holds at least two charts. Switching its
		// axis to right then shows up as isLeftAxis false.
		String oneChart = xml.substring(0, xml.indexOf("<chart>", xml.indexOf("<chart>") + 1))
				+ "</server></zentavia-core-monitor>";
		Collection charts = config.getCoreCharts(oneChart.replace("<axis>left</axis>", "<axis>right</axis>"));
		assertEquals(1, charts.size());
		// getCoreServerCharts groups the charts by server name; the one chart sits under
		// AdminServer.
		Map byServer = config.getCoreServerCharts(charts);
		assertEquals(1, ((Collection) byServer.get("AdminServer")).size());

		Chart chart = (Chart) charts.iterator().next();
		TimeSeriesProperties first = (TimeSeriesProperties) chart.getSeriesProperties().keySet().iterator().next();
		assertTrue(!first.isLeftAxis());
		// Adding a heap series and removing the original leaves one series. The placeholder query
		// "New Series, Change Me" is then added; refresh gives the real series one point and the
		// placeholder none, without failing.
		TimeSeriesProperties added = new TimeSeriesProperties();
		added.setLabel("heap");
		added.setQueryString("serverRuntime:/JVMRuntime/AdminServer/HeapFreeCurrent");
		chart.addSeries(added);
		chart.removeSeries(first);
		assertEquals(1, chart.getSeriesProperties().size());
		TimeSeriesProperties refused = new TimeSeriesProperties();
		refused.setQueryString("New Series, Change Me");
		chart.addSeries(refused);
		chart.refresh(localDriver());
		assertEquals(1, ((TimeSeries) chart.getSeriesProperties().get(added)).getItemCount());
		assertEquals(0, ((TimeSeries) chart.getSeriesProperties().get(refused)).getItemCount());
	}

	@Test
	public void treeExplorerListsChildren() throws Exception {
		List children = new ArrayList();
		// updateData fills the list with the child names from an ls through the web driver. A WLST
		// ls with returnType='a' returns attribute names without the permission column (dr--).
		ConfigManager.updateData("ls('domainRuntime:/ServerRuntimes/AdminServer')", children, webDriver());
		assertTrue(children.contains("JVMRuntime") && children.contains("WorkManagerRuntimes"));
		String attributes = localDriver().execCommand("ls('serverRuntime:/JVMRuntime/AdminServer',returnType='a')");
		assertTrue(attributes.contains("HeapFreeCurrent") && !attributes.contains("dr--"));
	}

	@Test
	public void attributeServiceAnswersOnlyALoggedInSession() throws Exception {
		// The attribute service returns the bare value. HeapSizeMax must equal this JVM's
		// maxMemory, so the server answers from the test's own process. With tree "command" and an
		// empty path, the attribute text runs as a command.
		ConsoleClient client = ConsoleClient.loggedIn();
		String value = client.post("/zentavia/monitor", "tree", "serverRuntime", "path", "/JVMRuntime/AdminServer",
				"attribute", "HeapSizeMax");
		assertEquals(String.valueOf(Runtime.getRuntime().maxMemory()), value.trim());
		assertEquals("AdminServer", client.post("/zentavia/monitor", "tree", "command", "path", "", "attribute",
				"print serverName").trim());
		Driver driver = DriverFactory.create(Driver.WEB, ConsoleClient.base() + ";jsessionid=" + client.sessionId(), null);
		// An unknown attribute comes back as an empty string, not as an exception.
		assertEquals("", driver.getData("serverRuntime:/JVMRuntime/AdminServer/NoSuchAttribute"));
		// After disconnect() the same driver, and one with an unknown session id, must both be
		// refused.
		client.command("disconnect()");
		assertNotInSession(driver);
		assertNotInSession(DriverFactory.create(Driver.WEB, ConsoleClient.base() + ";jsessionid=nosuchsession", null));
	}

	@Test
	public void monitorWindowCustomizeAndReset() throws Exception {
		// Called only so that the credentials are in the system properties before Root builds its
		// own WLST driver.
		localDriver();
		Root root = new Root(Driver.WLST, "t3://127.0.0.1:" + ConsoleClient.server().getPort());
		CustomizePanel customize = root.customizePanel;
		// Selecting the first server node and clicking Add chart appends a chart node whose user
		// object is the new Chart. Row 0, column 1 of the properties table sets a chart's title;
		// row 1 sets a series' query string.
		DefaultMutableTreeNode server = (DefaultMutableTreeNode) customize.cfgServerChartsNode.getFirstChild();
		customize.cfgTree.setSelectionPath(new TreePath(server.getPath()));
		customize.cmdAddChart.doClick();
		DefaultMutableTreeNode chartNode = (DefaultMutableTreeNode) server.getLastChild();
		Chart chart = (Chart) chartNode.getUserObject();
		assertEquals("AdminServer", chart.getProperty().getServer());
		customize.cfgTree.setSelectionPath(new TreePath(chartNode.getPath()));
		customize.propertiesTableModel.setValueAt("Heap", 0, 1);
		assertEquals("Heap", chart.getProperty().getTitle());
		customize.cmdAddSeries.doClick();
		DefaultMutableTreeNode seriesNode = (DefaultMutableTreeNode) chartNode.getLastChild();
		customize.cfgTree.setSelectionPath(new TreePath(seriesNode.getPath()));
		customize.propertiesTableModel.setValueAt("serverRuntime:/JVMRuntime/AdminServer/HeapFreeCurrent", 1, 1);
		chart.refresh(root.getDriver());
		assertEquals(1, ((TimeSeries) chart.getSeriesProperties().get(seriesNode.getUserObject())).getItemCount());

		// An unclosed root element makes reset fail: the tab count stays the same and the status
		// area reports "Reset failed".
		int tabs = root.tabPane.getTabCount();
		customize.coreXmlJta.setText("<zentavia-core-monitor>");
		root.reset();
		assertEquals(tabs, root.tabPane.getTabCount());
		assertTrue(root.statusPanel.statusJta.getText().contains("Reset failed"));

		// Six servers, a to f, each with one chart: a to d titled A, e and f titled B. Per the
		// assertions, tab B holds a single row tab labelled "5 - 8", so numbering runs on from the
		// four A charts, and that row's grid second panel holds one component.
		StringBuffer xml = new StringBuffer("<zentavia-core-monitor>");
		for (char id = 'a'; id <= 'f'; id++) { // in this order in the HashMap of chart panels
			xml.append("<server id='" + id + "'><chart><title>" + (id < 'e' ? "A" : "B") + "</title></chart></server>");
		}
		root.customizePanel.coreXmlJta.setText(xml + "</zentavia-core-monitor>");
		root.reset();
		JTabbedPane domainTabs = (JTabbedPane) ((JPanel) root.tabPane.getComponentAt(0)).getComponent(0);
		JScrollPane titleB = (JScrollPane) domainTabs.getComponentAt(domainTabs.indexOfTab("B"));
		JTabbedPane rows = (JTabbedPane) titleB.getViewport().getView();
		assertEquals(1, rows.getTabCount());
		assertEquals("5 - 8", rows.getTitleAt(0));
		assertEquals(1, ((MonitorGridPanel) rows.getComponentAt(0)).secondPanel.getComponentCount());

		// After rendering a JTabbedPane cell and then a JScrollPane cell, the renderer has one
		// child, so each call replaces what it showed before.
		MonitorTableCellRenderer renderer = new MonitorTableCellRenderer();
		JTable table = new JTable(2, 1);
		renderer.getTableCellRendererComponent(table, rows, false, false, 0, 0);
		renderer.getTableCellRendererComponent(table, titleB, false, false, 1, 0);
		assertEquals(1, renderer.getComponentCount());
	}

	/**
	 * The command must throw AccessControlException; fail() fires if it returns normally.
	 */
	static void assertNotInSession(Driver driver) throws Exception {
		try {
			driver.execCommand("print serverName");
			fail();
		} catch (AccessControlException e) {
			// "Stopping monitoring, user not in session"
		}
	}

	/**
	 * The anonymous driver records each tree|path|attribute call and answers Total=10, Free=3 and
	 * "x" otherwise. "A - B" becomes two calls whose results subtract to 10 - 3 = 7. The text
	 * before ":/" is the tree, the last segment is the attribute and the rest is the path.
	 */
	@Test
	public void queryStringsSplitIntoTreePathAndAttributeAndSubtract() throws Exception {
		final List calls = new ArrayList();
		AbstractDriver driver = new AbstractDriver() {
			public String getData(String tree, String path, String attribute) throws IOException {
				calls.add(tree + "|" + path + "|" + attribute);
				return attribute.equals("Total") ? "10" : attribute.equals("Free") ? "3" : "x";
			}
		};
		assertEquals("7", driver.getData("serverRuntime:/JVMRuntime/A/Total - serverRuntime:/JVMRuntime/A/Free"));
		assertEquals("serverRuntime|/JVMRuntime/A|Total", calls.get(0));
		assertEquals("serverRuntime|/JVMRuntime/A|Free", calls.get(1));
		// execCommand goes through getData with tree "command", an empty path and the command text
		// as attribute.
		driver.execCommand("print serverName");
		assertEquals("command||print serverName", calls.get(2));
		// The hyphen inside my-wm stays part of the path, so only a spaced " - " separates two
		// terms.
		assertEquals("7", driver.getData("serverRuntime:/WorkManagerRuntimes/my-wm/Total - serverRuntime:/JVMRuntime/A/Free"));
		assertEquals("serverRuntime|/WorkManagerRuntimes/my-wm|Total", calls.get(3));
		// For the command tree, an empty path gives the attribute alone. Otherwise the path's
		// leading "/" is dropped and path and attribute are joined by "/": "ls('domainRuntime:" +
		// "/" + "ServerRuntimes')".
		assertEquals("print serverName", Util.getCommand("command", "", "print serverName"));
		assertEquals("ls('domainRuntime:/ServerRuntimes')", Util.getCommand("command", "/ls('domainRuntime:", "ServerRuntimes')"));

		// The non-numeric answer "x" adds no point to the series, and refresh does not throw.
		Chart chart = new Chart(new ChartProperties());
		TimeSeriesProperties bad = new TimeSeriesProperties();
		bad.setQueryString("serverRuntime:/X/Unparsable");
		chart.addSeries(bad);
		chart.refresh(driver);
		assertEquals(0, ((TimeSeries) chart.getSeriesProperties().get(bad)).getItemCount());
	}
}
