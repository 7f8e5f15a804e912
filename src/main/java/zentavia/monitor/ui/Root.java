/*
 * Builds and drives the monitor window. The constructor creates a driver through DriverFactory and
 * a ConfigManager over it, reads the core XML and hands it to initialize. initialize turns the XML
 * into Chart objects, groups them by server into MonitorChartPanel lists, and lays them out as
 * Domain, Servers, Customize and WLST tabs above the status panel. run then polls without end:
 * chart data is fetched through the driver once the update interval has passed, panels are redrawn
 * on every pass, and the loop sleeps 5 seconds between passes. reset rebuilds the whole view from
 * the XML currently in the Customize panel.
 */
package zentavia.monitor.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ConnectException;
import java.security.AccessControlException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

import org.jfree.chart.ChartPanel;

import zentavia.framework.ZentaViaServiceException;
import zentavia.monitor.MonitorException;

public class Root extends JFrame implements MonitorUiConstants, ConfigConstants, ActionListener {
	
	protected CustomizePanel customizePanel = null;
	protected StatusPanel statusPanel = null;
	protected JPanel rootPanel = null;
	/**
	 * Charts whose data run fetches; populateCharts replaces this collection with the one
	 * ConfigManager returns, so a reference taken from getCharts before a reset points at the old
	 * collection.
	 */
	protected Collection charts = new ArrayList();
	/**
	 * Server name (ChartProperties.getServer) to a Collection of MonitorChartPanel in chart order;
	 * as a HashMap it gives server and domain tabs hash order, not configuration order.
	 */
	protected Map chartPanels = new HashMap();
	protected ConfigManager configManager = null;
	protected JTabbedPane serverTabPane = new JTabbedPane();
	protected JTabbedPane wlstTabPane = new JTabbedPane();
	protected JTabbedPane tabPane = new JTabbedPane();
	protected JPanel tabPanePanel = new JPanel(new BorderLayout());
	protected JSplitPane vSplitPane = new JSplitPane();	
	protected Driver driver = null;
	protected int driverMode = Driver.WLST;	
	protected Date startTime = new Date();
	protected boolean debug = false;
	protected JPanel wlstExplorer = null;
	
	/**
	 * Any failure during setup, including driver creation, is rethrown as ZentaViaServiceException
	 * with the cause kept.
	 */
	public Root(int driverMode, String cmdHost) throws ZentaViaServiceException {
		this.driverMode = driverMode;
		try {									
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			// Debug needs both a non-zero driver mode and the system property zentavia.debug set to
			// "true". Mode 0 still gets the WLST tab in initialize.
			if ((driverMode != Driver.WEB) && System.getProperty("zentavia.debug", "false").equals("true")) {
				this.debug = true;
			}
			statusPanel = new StatusPanel(this);
			rootPanel = new JPanel();
			rootPanel.setLayout(new BorderLayout());
			rootPanel.setAutoscrolls(true);
			// The driver must exist before the ConfigManager, which reads the core XML through it,
			// and configManager must be set before initialize, since showDomainData asks it about
			// the admin server.
			this.driver = DriverFactory.create(driverMode, cmdHost, this);
			configManager = new ConfigManager(this.driver);	
			String coreXml = configManager.getCoreXml();
			initialize(coreXml);
		}
		catch (Exception e) {
			throw new ZentaViaServiceException(e.getMessage(), e);
		}		
	}
	
	protected void initialize(String xml) throws ClassNotFoundException, IOException, MonitorException {		
		// Order matters: populateChartPanels groups the charts loaded here, and addChartPanels
		// lays out the groups it builds.
		populateCharts(xml);
		populateChartPanels();		
		addChartPanels();		
		tabPanePanel.add(tabPane);
		customizePanel = new CustomizePanel(xml, this);
		// A "reset" action from the Customize panel comes back through actionPerformed into reset.
		customizePanel.addResetActionListener(this);
		tabPane.add("Customize",customizePanel);
		// The "WLST basic" browser is added only in debug or web mode; the WLST tab itself is
		// always added, possibly empty until setWLSTExplorer puts a panel in it.
		if (this.debug || this.driverMode == Driver.WEB) {
			WlstTreePanel wlstTreePanel = new WlstTreePanel(WlstTreePanel.MODE_DISPLAY, this);
			wlstTabPane.add("WLST basic", wlstTreePanel);
		}
		tabPane.add("WLST", wlstTabPane);
		// A fresh split pane is made on each initialize, so a reset does not reuse the one it
		// emptied.
		vSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		vSplitPane.setTopComponent(tabPanePanel);
		vSplitPane.setBottomComponent(statusPanel);
		this.rootPanel.add(vSplitPane);
		this.rootPanel.show();
		rootPanel.repaint();
		rootPanel.revalidate();
	}
	
	/**
	 * The XML is read and parsed before anything is torn down, because initialize builds a new
	 * CustomizePanel, and XML that does not parse leaves the view as it was. The maps are cleared
	 * so that panels are not added twice. Errors go to the status panel, which is put back when
	 * the failure left it out of the view.
	 */
	public void reset() {
		try
		{
			String xml = customizePanel.getXml();
			configManager.getCoreCharts(xml);
			tabPane.removeAll();
			wlstTabPane.removeAll();
			charts.clear();
			chartPanels.clear();
			vSplitPane.removeAll();
			rootPanel.removeAll();
			initialize(xml);
		}
		catch (Exception e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			appendErrorMessage("Reset failed [" + e.getMessage() + "]\n" + sw.toString());
			if (statusPanel.getParent() == null) {
				rootPanel.add(statusPanel);
				rootPanel.revalidate();
			}
		}
	}
	
	public void actionPerformed(ActionEvent e) {
		if ("reset".equals(e.getActionCommand())) {
			reset();
		}
	}
	
	public Container getRoot() {
		// Each call wraps rootPanel in a new JScrollPane; main calls it once to fill the frame.
		return new JScrollPane(rootPanel);
	}

	/**
	 * Starts the monitor: java zentavia.monitor.ui.Root driverMode url (0 web driver, 1 WLST).
	 */
	public static void main(String[] args) throws ZentaViaServiceException {
		// Integer.parseInt throws on a non-numeric first argument, and fewer than two arguments
		// fail before any window exists.
		Root root = new Root(Integer.parseInt(args[0]), args[1]);
		root.setTitle("ZentaVia monitor");
		root.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		root.getContentPane().add(root.getRoot());
		root.pack();
		root.setVisible(true);
		// run only returns on one of its stop conditions, so the main thread stays in the polling
		// loop after the frame is shown.
		root.run();
	}
	
	public void run() {
		int updateInterval = HEAP_GRAPH_DATA_DEFAULT_INTERVAL;
		// Starting at the epoch makes the first pass fetch chart data at once.
		Date lastChartUpdate = new Date(0);		
		while(true) {
			try {
				Date now = new Date();
				// With an interval of 10, charts are fetched only once more than 10000 ms have
				// passed since the last fetch, so with the 5 s sleep that is at most every second
				// or third pass.
				if ((now.getTime() - lastChartUpdate.getTime()) > (updateInterval * 1000)) {
					// Set before fetching, so a failing fetch still waits a full interval before
					// it is tried again.
					lastChartUpdate = now;
					refreshCharts();				
				}
				refreshChartPanels();
			}
			catch (Throwable e) {
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);							
				e.printStackTrace(pw);
				appendErrorMessage("Error during run [" + e.getMessage() + "]\n" +  sw.toString());
				// Only ThreadDeath, a ConnectException whose message contains "Connection
				// refused", and AccessControlException end the loop; every other error is logged
				// and the loop goes on after the sleep.
				if (e instanceof ThreadDeath) {
	                appendErrorMessage("Stopping monitoring, recieved thread death error \n\n");
	                return;
	            }
				else if (e instanceof ConnectException) {
					if (e.getMessage() != null && e.getMessage().indexOf("Connection refused") != -1) {
						appendErrorMessage("Stopping monitoring, as the server is down. Got Connectexception, with message containing 'Connection refused' \n\n");
						return;
					}
				}
				else if (e instanceof AccessControlException) {
					appendErrorMessage("Stopping monitoring, user not in session \n\n");
					return;
				}
			}
			try {
                // An interruption of the sleep is swallowed and the loop continues.
                Thread.sleep(1000 * 5);
            } catch (Throwable e1) {
            }
			
		}		
	}

	protected void refreshCharts() throws IOException {
		Iterator iter = this.charts.iterator();		
		while (iter.hasNext()) {
			Chart chart = (Chart) iter.next();		
			chart.refresh(this.driver);			
		}		
	}
	
	protected void refreshChartPanels() {
		Iterator iter = this.chartPanels.values().iterator();		
		while (iter.hasNext()) {
			Collection coll = (Collection) iter.next();
			Iterator iter1 = coll.iterator();
			while (iter1.hasNext()) {
				MonitorChartPanel chartPanel = (MonitorChartPanel) iter1.next();
				chartPanel.refresh();
			}
		}
		System.gc();
	}
	
	protected void addChartPanels() throws MonitorException {	
		
		// Chart title to a JTabbedPane of row tabs, each a grid of that chart as seen on several
		// servers.
		Map domainPanels = new HashMap();
		JPanel panel = new JPanel(new BorderLayout());
		JTabbedPane domainTabs = new JTabbedPane();
		panel.add(domainTabs, BorderLayout.CENTER);			
		JPanel serverPanel = new JPanel(new BorderLayout());
		JTabbedPane serversTabs = new JTabbedPane();
		serverPanel.add(serversTabs);		
		// The Domain panels are built either way; without the Domain view they are simply not
		// added to tabPane.
		if (showDomainData()) {
			tabPane.add("Domain", panel);			
		}
		tabPane.add("Servers", serverPanel);
		// 1-based position of the server in keySet order; it, not the chart position, picks the
		// server's column in every domain grid.
		int chartPanelsServerNamesIndex = 0;
		Iterator iter0 = chartPanels.keySet().iterator();
		while (iter0.hasNext()) {			
			chartPanelsServerNamesIndex++;
			String serverName = (String) iter0.next();
			JTabbedPane serverTab = new JTabbedPane();
			serversTabs.add(serverName, serverTab);
			JTabbedPane gridSummaryPanels = new JTabbedPane();
			serverTab.add("Summary", gridSummaryPanels);			
			MonitorGridPanel gridSummaryPanel = null;
			Collection coll = (Collection) chartPanels.get(serverName);			
			int chartPanelIndex = 0;
			Iterator iter = coll.iterator();
			while (iter.hasNext()) {
				chartPanelIndex++;
				MonitorChartPanel chartPanel = (MonitorChartPanel) iter.next();
				String title = chartPanel.getChartPanel().getChart().getTitle().getText();
				// The original panel goes into the server's own tab, so the grids get duplicate()
				// copies, because a Swing component can sit in only one container.
				serverTab.add(title, chartPanel);
				// four charts per summary grid tab
				int numOfRows = (chartPanelIndex - 1) / SERVER_PANELS_IN_TAB;
				int numOfColumns = (chartPanelIndex - 1)  % SERVER_PANELS_IN_TAB;				
				// A new grid and tab start whenever the column is 0; with a tab size of 4, chart 5
				// gives row 1, column 0 and opens tab "5 - 8", and chart 6 lands in column 1 of
				// it.
				if (numOfColumns == 0) {
					gridSummaryPanel = new MonitorGridPanel();
					// The sum before the first " - " is done as int arithmetic, so the label reads
					// "5 - 8", not "41 - 8".
					gridSummaryPanels.addTab((numOfRows * SERVER_PANELS_IN_TAB) + 1 + " - " + ((numOfRows + 1) * SERVER_PANELS_IN_TAB), gridSummaryPanel);
					gridSummaryPanel.addPanel(chartPanel.duplicate(), numOfColumns);				
				}
				else {
					gridSummaryPanel.addPanel(chartPanel.duplicate(), numOfColumns);
				}
				
				// A copy of the chart inside a border titled with the server name, so the domain
				// grid shows which server each cell belongs to.
				JPanel panel1 = new JPanel(new BorderLayout());
				JPanel panel2 = new JPanel(new BorderLayout());
				panel2.setBorder(BorderFactory.createTitledBorder(serverName));
				panel2.add(chartPanel.duplicate());
				panel1.add(panel2);	
				
				if (!showDomainData()) {
					continue;
				}
				// With 3 panels per domain tab, the 4th server gives row 1, column 0 and the row
				// label "4 - 6".
				numOfRows = (chartPanelsServerNamesIndex - 1) / DOMAIN_PANELS_IN_TAB;
				numOfColumns = (chartPanelsServerNamesIndex - 1)  % DOMAIN_PANELS_IN_TAB;
				String rowLabel = (numOfRows * DOMAIN_PANELS_IN_TAB) + 1 + " - " + ((numOfRows + 1) * DOMAIN_PANELS_IN_TAB);
				if (domainPanels.containsKey(title)) {
					JTabbedPane domainTab = (JTabbedPane) domainPanels.get(title);
					MonitorGridPanel gridPanel = null;
					// A row has a tab only when a server of that row has this chart title.
					int rowTabIndex = domainTab.indexOfTab(rowLabel);
					if (rowTabIndex != -1) {
						gridPanel = (MonitorGridPanel) domainTab.getComponentAt(rowTabIndex);
					}					
					
					// First server of this row with this chart title: the row tab is created here.
					if (gridPanel == null) {
						gridPanel = new MonitorGridPanel();
						domainTab.addTab(rowLabel, gridPanel);
					}
					gridPanel.addPanel(panel1, numOfColumns);	
					
				}
				else {
					// First server with this chart title creates the title's tab pane with its
					// first row.
					MonitorGridPanel gridPanel = new MonitorGridPanel();
					gridPanel.addPanel(panel1, numOfColumns);
					JTabbedPane domainTabPane = new JTabbedPane();
					domainTabPane.addTab(rowLabel, gridPanel);	
					domainPanels.put(title, domainTabPane);
				}
					
			}						
		}
		// One Domain sub-tab per chart title, in HashMap order, each scrollable.
		Iterator iterDomain = domainPanels.keySet().iterator();
		while (iterDomain.hasNext()) {
			String chartTitle = (String) iterDomain.next();	
			JTabbedPane domainTabPane = (JTabbedPane) domainPanels.get(chartTitle);
			JScrollPane domainJSP = new JScrollPane(domainTabPane);
			domainTabs.add(chartTitle, domainJSP);
		}
		
	}
	
	/**
	 * True only on an admin server when chartPanels does not hold exactly one server; with no
	 * servers at all it also returns true.
	 */
	protected boolean showDomainData() {
		if(this.configManager.isAdminServer()) {
			if (this.chartPanels.size() == 1) {
				return false;
			}			
			return true;			
		}
		return false;
	}
	
	protected int numOfDomainRows() {
		// Integer division plus one: 5 servers at 3 per tab give 2, 6 servers give 3.
		return ((this.chartPanels.size()) / DOMAIN_PANELS_IN_TAB) + 1;
	}
	
	/**
	 * A one-column table whose column is built by hand, with MonitorTableCellRenderer, instead of
	 * from the model.
	 */
	protected JTable getMonitorTable() {
		JTable table = new JTable();
		table.setAutoCreateColumnsFromModel(false);
		for (int i=0; i < 1; i++) {
			TableColumn column = new TableColumn(i);
			column.setCellRenderer(new MonitorTableCellRenderer());
			table.addColumn(column);
		}
		table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		return table;
	}
			
	protected void populateChartPanels() throws MonitorException {			
		Iterator iter = charts.iterator();		
		while (iter.hasNext()) {
			Chart chart = (Chart) iter.next();
			ChartProperties chartProps = chart.getProperty();
			ChartPanel chartPanel = chart.getChartPanel();						
			// The first chart of a server creates its list; later charts of that server are
			// appended in chart order.
			if (this.chartPanels.containsKey(chartProps.getServer())) {				
				((Collection) this.chartPanels.get(chartProps.getServer())).add(new MonitorChartPanel(chartPanel, chart));				
			}
			else {								
				Collection coll = new ArrayList();
				coll.add(new MonitorChartPanel(chartPanel, chart));
				this.chartPanels.put(chartProps.getServer(), coll);											
			}			
		}		
	}
	
	protected void populateCharts(String coreXml) throws MonitorException {
		this.charts = configManager.getCoreCharts(coreXml);
	}
		
	public ConfigManager getConfigManager() {
		return this.configManager;
	}
	
	public Collection getCharts() {
		return this.charts;
	}
	
	public StatusPanel getStatusPanel() {
		return this.statusPanel;
	}
	
	public void appendStatusMessage(String msg) {
		// Each message starts on a new line with a timestamp and its level.
		this.statusPanel.append("\n" + new Date() + " INFO " +  msg);		
	}
	public void appendErrorMessage(String msg) {
		this.statusPanel.append("\n" + new Date() + " ERROR " +  msg);		
	}
	
	public void appendDebugMessage(String msg) {
		// Outside debug mode debug messages are dropped, not kept for later.
		if (this.debug) {
			this.statusPanel.appendDebug("\n" + new Date() + " DEBUG " +  msg);
		}
	}
	
	public boolean isDebug() {
		return this.debug;
	}
	
	public void addUpdateChart(Chart chart) {
		// An added chart is fetched on run's next due pass; a reset replaces the collection and
		// drops it.
		this.charts.add(chart);				
	}
	
	public void removeChart(Chart chart) {
		this.charts.remove(chart);
	}
		
	public Driver getDriver() {
		return this.driver;
	}
	
	public void setWLSTExplorer(JPanel panel) {
		this.wlstExplorer = panel;
		// Each call adds another tab; initialize does not add the explorer again, so after a reset
		// it is gone until this is called again.
		this.wlstTabPane.add("WLST-Explorer", this.wlstExplorer);
	}
}
