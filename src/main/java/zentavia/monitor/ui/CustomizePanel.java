/*
 * Builds the chart configuration editor: a "Tree" tab listing charts per server with their series,
 * and a "Plain text" tab holding the configuration XML passed in. Selecting a tree node in
 * valueChanged picks the command buttons for that node type and installs a fresh two-column
 * name/value table. Editing a cell reaches tableChanged, which writes the value back into the
 * selected chart's ChartProperties or the selected TimeSeriesProperties through setChartProperty
 * or setSeriesProperty. Button clicks go through actionPerformed to add or delete charts and
 * series, keeping Root and the tree model in step. Every handler reads the current tree selection,
 * so it acts on whichever node is selected when the event arrives.
 */
package zentavia.monitor.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import zentavia.monitor.MonitorException;

/**
 * This panel allows the user to create new charts and chart series.
 */
public class CustomizePanel extends JPanel implements MonitorUiConstants, ConfigConstants, TreeSelectionListener,
		ActionListener, TableModelListener {
	/**
	 * Starts with the XML given to the constructor; getXml returns whatever text it holds at call
	 * time, user edits included.
	 */
	protected JTextArea coreXmlJta = null;
	protected JScrollPane xmlJsp = null;

	/**
	 * Its action command is "reset", but this panel adds no listener to it; callers attach theirs
	 * through addResetActionListener.
	 */
	protected JButton resetJb = null;

	protected JPanel cfgPanel = new JPanel(new BorderLayout());
	protected JPanel treePanel = new JPanel(new BorderLayout());
	protected JPanel dataPanel = new JPanel(new BorderLayout());
	/**
	 * Bottom half of the right-hand vertical split; emptied on every tree selection and filled
	 * only by showWlstSelectionPanel.
	 */
	protected JPanel selectionPanel = new JPanel(new BorderLayout());
	/**
	 * Rebuilt on each selection so it shows only the buttons that apply to the selected node type.
	 */
	protected JPanel commandPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	protected JPanel propertiesPanel = new JPanel(new BorderLayout());

	protected DefaultTreeModel cfgTreeModel = null;
	/**
	 * valueChanged matches these labels by their text ("Charts", "Server charts"), so renaming a
	 * node changes which buttons it gets.
	 */
	protected DefaultMutableTreeNode cfgRootNode = new DefaultMutableTreeNode("Charts");
	protected DefaultMutableTreeNode cfgServerChartsNode = new DefaultMutableTreeNode("Server charts");
	protected DefaultMutableTreeNode cfgDomainChartsNode = new DefaultMutableTreeNode("Domain charts");
	protected JTree cfgTree = null;

	protected JTabbedPane tabPane = new JTabbedPane();

	protected Root root = null;
	protected JSplitPane hSplitPane = new JSplitPane();
	protected JSplitPane vSelectionPane = new JSplitPane();
	protected JTable propertiesTable = new JTable();
	/**
	 * Replaced by a new model on every selection; only the model installed through
	 * resetPropertyTableModel has this panel as its listener.
	 */
	protected DefaultTableModel propertiesTableModel = new DefaultTableModel();

	/**
	 * No action command is set on these buttons, so Swing uses the button text, which
	 * actionPerformed compares against.
	 */
	protected JButton cmdAddChart = new JButton("Add chart");
	protected JButton cmdDelChart = new JButton("Delete chart");
	protected JButton cmdAddSeries = new JButton("Add series");
	protected JButton cmdDelSeries = new JButton("Delete series");
	protected JButton cmdAddServerChart = new JButton("Add server chart");
	protected JButton cmdAddDomainChart = new JButton("Add domain chart");

	public CustomizePanel(String coreXml, Root root) throws MonitorException {
		super();
		setLayout(new BorderLayout());
		// Must be set before initTree runs, since initTree reads the charts through root.
		this.root = root;

		coreXmlJta = new JTextArea();
		coreXmlJta.setText(coreXml);
		xmlJsp = new JScrollPane(coreXmlJta);
		xmlJsp.setPreferredSize(new Dimension(600, 500));

		resetJb = new JButton("Reset");
		resetJb.setActionCommand("reset");

		cmdAddChart.addActionListener(this);
		cmdDelChart.addActionListener(this);
		cmdAddSeries.addActionListener(this);
		cmdDelSeries.addActionListener(this);
		cmdAddServerChart.addActionListener(this);
		cmdAddDomainChart.addActionListener(this);

		cfgPanel.setLayout(new BorderLayout());
		cfgPanel.add(xmlJsp);

		initTree();
		treePanel.setAutoscrolls(true);

		// Installs an empty model up front so the table and its listener exist before any node is
		// selected.
		resetPropertyTableModel(propertiesTableModel);
		propertiesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		propertiesPanel.add(propertiesTable);
		propertiesTable.setAutoscrolls(true);

		dataPanel.add(commandPanel, BorderLayout.NORTH);
		// Replaces the field's initial instance; the properties table sits above a divider 500
		// pixels down and the selection area below it.
		vSelectionPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		vSelectionPane.setDividerLocation(500);
		vSelectionPane.setTopComponent(new JScrollPane(propertiesPanel));
		vSelectionPane.setBottomComponent(new JScrollPane(selectionPanel));
		dataPanel.add(new JScrollPane(vSelectionPane));

		// The tree goes on the left of a divider 200 pixels in, the buttons and tables on the
		// right.
		hSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		hSplitPane.setDividerLocation(200);
		hSplitPane.setLeftComponent(new JScrollPane(treePanel));
		hSplitPane.setRightComponent(new JScrollPane(dataPanel));

		tabPane.add("Tree", hSplitPane);
		tabPane.add("Plain text", cfgPanel);

		add(resetJb, BorderLayout.EAST);
		add(tabPane, BorderLayout.CENTER);
	}

	/**
	 * Builds the hierarchy Charts, then Server charts, then one node per server, then its charts,
	 * then each chart's series; Domain charts starts empty. Nodes are inserted through the model
	 * so the JTree sees each one.
	 */
	protected void initTree() throws MonitorException {
		cfgTreeModel = new DefaultTreeModel(cfgRootNode);
		cfgTree = new JTree(cfgTreeModel);

		cfgTreeModel.insertNodeInto(cfgServerChartsNode, cfgRootNode, cfgRootNode.getChildCount());
		cfgTreeModel.insertNodeInto(cfgDomainChartsNode, cfgRootNode, cfgRootNode.getChildCount());
		// A raw map, read below as server name keys mapped to collections of Chart.
		Map coreServerCharts = root.getConfigManager().getCoreServerCharts(root.getCharts());

		for (String server : (Set<String>) coreServerCharts.keySet()) {
			DefaultMutableTreeNode serverRoot = new DefaultMutableTreeNode(server);
			cfgTreeModel.insertNodeInto(serverRoot, cfgServerChartsNode, cfgServerChartsNode.getChildCount());

			for (Chart chart : (Collection<Chart>) coreServerCharts.get(server)) {
				DefaultMutableTreeNode chartNode = new DefaultMutableTreeNode(chart);
				cfgTreeModel.insertNodeInto(chartNode, serverRoot, serverRoot.getChildCount());

				// Series nodes come from the keys of the chart's series-properties map, so their
				// order follows that map's iteration order.
				for (TimeSeriesProperties seriesProperties : (Set<TimeSeriesProperties>) chart.getSeriesProperties()
						.keySet()) {
					DefaultMutableTreeNode seriesNode = new DefaultMutableTreeNode(seriesProperties);
					cfgTreeModel.insertNodeInto(seriesNode, chartNode, chartNode.getChildCount());
				}
			}
		}

		cfgTree.setShowsRootHandles(true);
		cfgTree.addTreeSelectionListener(this);
		cfgTree.setAutoscrolls(true);

		treePanel.add(cfgTree);
	}

	public void addResetActionListener(ActionListener actionListener) {
		resetJb.addActionListener(actionListener);
	}

	public String getXml() {
		return coreXmlJta.getText();
	}

	/**
	 * Dispatches on the button's command to the handler for the selected node; each handler casts
	 * that node's user object to the type its button was shown for.
	 */
	public void actionPerformed(ActionEvent actionEvent) {
		DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) cfgTree.getLastSelectedPathComponent();

		// the selected node may have been removed, leaving its buttons on screen
		if (treeNode == null) {
			return;
		}

		String command = actionEvent.getActionCommand();
		// Logs the button text and the selected node's object before acting.
		root.appendDebugMessage("Button [" + command + "], tree node [" + treeNode.getUserObject() + "]");

		if (command.equals("Add series")) {
			commandAddSeries(treeNode, actionEvent);
		} else if (command.equals("Delete series")) {
			commandDeleteSeries(treeNode, actionEvent);
		} else if (command.equals("Delete chart")) {
			commandDeleteChart(treeNode, actionEvent);
		} else if (command.equals("Add chart")) {
			commandAddChart(treeNode, actionEvent);
		}
	}

	/**
	 * Chooses buttons and properties by the type of the selected node's user object: a Chart or a
	 * TimeSeriesProperties gets its own rows, a String gets a label-based choice, and anything
	 * else an empty table.
	 */
	public void valueChanged(TreeSelectionEvent e) {
		DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) cfgTree.getLastSelectedPathComponent();

		if (treeNode == null) {
			return;
		}

		Object userObject = treeNode.getUserObject();
		// The WLST selection panel from a previous query edit is discarded on every new selection.
		selectionPanel.removeAll();
		selectionPanel.show();
		selectionPanel.repaint();
		selectionPanel.revalidate();

		if (userObject instanceof Chart) {
			displayChartSelection((Chart) userObject, e);
		} else if (userObject instanceof TimeSeriesProperties) {
			displaySeriesSelection((TimeSeriesProperties) userObject, e);
		} else if (userObject instanceof String) {
			String udo = (String) userObject;

			// Only the top node and "Server charts" get no buttons; any other label, that is
			// "Domain charts" or a server name, gets the Add chart button.
			if (udo != null && (udo.equals("Charts") || udo.equals("Server charts"))) {
				displayRootSelection(udo, e);
			} else {
				displayRootChildSelection(udo, e);
			}
		} else {
			propertiesTableModel = new DefaultTableModel();
			resetPropertyTableModel(propertiesTableModel);
		}
	}

	/**
	 * Runs after a cell edit in the installed model; the row's name cell says which property
	 * changed and the value cell gives its new text.
	 */
	public void tableChanged(TableModelEvent tableModelEvent) {
		DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) cfgTree.getLastSelectedPathComponent();

		if (treeNode == null) {
			return;
		}

		TableModel tableModelSrc = (TableModel) tableModelEvent.getSource();
		root.appendDebugMessage("Table model, row [" + tableModelEvent.getFirstRow() + "] column ["
				+ tableModelEvent.getColumn() + "] col name [" + tableModelSrc.getColumnName(tableModelEvent.getColumn())
				+ "] data [" + tableModelSrc.getValueAt(tableModelEvent.getFirstRow(), tableModelEvent.getColumn())
				+ "]");

		// Cells edited in the table hold strings, so both the name and the value are read as text.
		String propNameChanged = (String) tableModelSrc.getValueAt(tableModelEvent.getFirstRow(), PROP_NAME_COLUMN);
		String newValue = (String) tableModelSrc.getValueAt(tableModelEvent.getFirstRow(), PROP_VALUE_COLUMN);

		// The new value is written to the selected chart or series, which the refresh loop reads.
		Object userObject = treeNode.getUserObject();
		if (userObject instanceof Chart) {
			setChartProperty(((Chart) userObject).getProperty(), propNameChanged, newValue);
		} else if (userObject instanceof TimeSeriesProperties) {
			setSeriesProperty((TimeSeriesProperties) userObject, propNameChanged, newValue);
		}
		// Tells the tree that the node's object changed so it redraws that node.
		cfgTreeModel.nodeChanged(treeNode);

		// Editing the query opens the WLST selection tree, seeded with the query just typed.
		if (propNameChanged != null && propNameChanged.equals("Query String")) {
			showWlstSelectionPanel(newValue);
		}
	}

	/**
	 * The names are the rows written in displayChartSelection.
	 */
	protected void setChartProperty(ChartProperties chartProperties, String name, String value) {
		// For the three boolean rows, Boolean.valueOf gives true for "true" in any letter case and
		// false for any other text.
		if ("Title".equals(name)) {
			chartProperties.setTitle(value);
		} else if ("Server".equals(name)) {
			chartProperties.setServer(value);
		} else if ("X-axis label".equals(name)) {
			chartProperties.setXAxisLabel(value);
		} else if ("Y-axis label".equals(name)) {
			chartProperties.setYAxisLabel(value);
		} else if ("Y-axis right label".equals(name)) {
			chartProperties.setYAxisRightLabel(value);
		} else if ("Legend".equals(name)) {
			chartProperties.setLegend(Boolean.valueOf(value).booleanValue());
		} else if ("Tooltips".equals(name)) {
			chartProperties.setTooltips(Boolean.valueOf(value).booleanValue());
		} else if ("Urls".equals(name)) {
			chartProperties.setUrls(Boolean.valueOf(value).booleanValue());
		}
	}

	/**
	 * The names are the rows written in displaySeriesSelection; "Right label" is the inverse of
	 * the left axis.
	 */
	protected void setSeriesProperty(TimeSeriesProperties seriesProperties, String name, String value) {
		if ("Label".equals(name)) {
			seriesProperties.setLabel(value);
		} else if ("Query String".equals(name)) {
			seriesProperties.setQueryString(value);
		} else if ("Max items".equals(name)) {
			// The text is trimmed before parsing, so " 200 " becomes 200; non-numeric text throws
			// NumberFormatException out of the table listener.
			seriesProperties.setMaxItemCount(Integer.parseInt(value.trim()));
		} else if ("Right label".equals(name)) {
			// The value is inverted: "true" calls setLeftAxis(false), and any other text calls
			// setLeftAxis(true).
			seriesProperties.setLeftAxis(!Boolean.valueOf(value).booleanValue());
		} else if ("Refresh interval".equals(name)) {
			seriesProperties.setRefreshInterval(Integer.parseInt(value.trim()));
		}
	}

	protected void showWlstSelectionPanel(String initialQueryString) {
		// The panel is added beside whatever selectionPanel already holds; the next tree selection
		// clears it.
		selectionPanel.add(new WlstTreePanel(WlstTreePanel.MODE_SELECTION, root, initialQueryString));

		selectionPanel.show();
		selectionPanel.repaint();
		selectionPanel.revalidate();
	}

	/**
	 * Installs the model in the table and only then adds the listener, so the setValueAt calls
	 * that filled the rows fire no tableChanged.
	 */
	protected void resetPropertyTableModel(DefaultTableModel tableModel) {
		propertiesTable.setModel(tableModel);
		tableModel.addTableModelListener(this);
	}

	/**
	 * Shown for the top node and "Server charts": no buttons and an empty properties table.
	 */
	protected void displayRootSelection(String title, TreeSelectionEvent e) {
		commandPanel.removeAll();
		commandPanel.show();
		commandPanel.repaint();
		commandPanel.revalidate();
		propertiesTableModel = new DefaultTableModel();
		resetPropertyTableModel(propertiesTableModel);
	}

	/**
	 * Shown for "Domain charts" and server nodes: the Add chart button and an empty properties
	 * table.
	 */
	protected void displayRootChildSelection(String title, TreeSelectionEvent e) {
		commandPanel.removeAll();
		commandPanel.add(cmdAddChart);
		commandPanel.show();
		commandPanel.repaint();
		commandPanel.revalidate();
		propertiesTableModel = new DefaultTableModel();
		resetPropertyTableModel(propertiesTableModel);
	}

	/**
	 * Shows the delete chart and add series buttons and loads the chart's eight properties into
	 * name/value rows; setChartProperty maps each name back to its setter.
	 */
	protected void displayChartSelection(Chart chart, TreeSelectionEvent e) {
		commandPanel.removeAll();
		commandPanel.add(cmdDelChart);
		commandPanel.add(cmdAddSeries);
		commandPanel.show();
		commandPanel.repaint();
		commandPanel.revalidate();

		propertiesTableModel = new DefaultTableModel();
		// The row count is set before the columns exist, and the two addColumn calls then give
		// each of the eight rows two cells.
		propertiesTableModel.setRowCount(8);
		propertiesTableModel.addColumn("Name");
		propertiesTableModel.addColumn("Value");
		ChartProperties chartProperties = chart.getProperty();
		propertiesTableModel.setValueAt("Title", PROP_TITLE_ROW, PROP_NAME_COLUMN);
		propertiesTableModel.setValueAt(chartProperties.getTitle(), PROP_TITLE_ROW, PROP_VALUE_COLUMN);
		propertiesTableModel.setValueAt("Server", PROP_SERVER_ROW, PROP_NAME_COLUMN);
		propertiesTableModel.setValueAt(chartProperties.getServer(), PROP_SERVER_ROW, PROP_VALUE_COLUMN);
		propertiesTableModel.setValueAt("X-axis label", PROP_X_AXIS_LABEL_ROW, PROP_NAME_COLUMN);
		propertiesTableModel.setValueAt(chartProperties.getXAxisLabel(), PROP_X_AXIS_LABEL_ROW, PROP_VALUE_COLUMN);
		propertiesTableModel.setValueAt("Y-axis label", PROP_Y_AXIS_LABEL_ROW, PROP_NAME_COLUMN);
		propertiesTableModel.setValueAt(chartProperties.getYAxisLabel(), PROP_Y_AXIS_LABEL_ROW, PROP_VALUE_COLUMN);
		propertiesTableModel.setValueAt("Y-axis right label", PROP_Y_AXIS_RIGHT_LABEL_ROW, PROP_NAME_COLUMN);
		propertiesTableModel.setValueAt(chartProperties.getYAxisRightLabel(), PROP_Y_AXIS_RIGHT_LABEL_ROW, PROP_VALUE_COLUMN);
		propertiesTableModel.setValueAt("Legend", PROP_LEGEND_ROW, PROP_NAME_COLUMN);
		// Boolean values are stored as Boolean objects, while edited cells come back as strings.
		propertiesTableModel.setValueAt(Boolean.valueOf(chartProperties.isLegend()), PROP_LEGEND_ROW, PROP_VALUE_COLUMN);
		propertiesTableModel.setValueAt("Tooltips", PROP_TOOLTIPS_ROW, PROP_NAME_COLUMN);
		propertiesTableModel.setValueAt(Boolean.valueOf(chartProperties.isTooltips()), PROP_TOOLTIPS_ROW, PROP_VALUE_COLUMN);
		propertiesTableModel.setValueAt("Urls", PROP_URLS_ROW, PROP_NAME_COLUMN);
		propertiesTableModel.setValueAt(Boolean.valueOf(chartProperties.isUrls()), PROP_URLS_ROW, PROP_VALUE_COLUMN);
		resetPropertyTableModel(propertiesTableModel);
	}

	/**
	 * Shows the delete series button and loads five series properties; "Right label" holds the
	 * negation of isLeftAxis, as setSeriesProperty expects.
	 */
	protected void displaySeriesSelection(TimeSeriesProperties seriesProperties, TreeSelectionEvent e) {
		commandPanel.removeAll();
		commandPanel.add(cmdDelSeries);
		commandPanel.show();
		commandPanel.repaint();
		commandPanel.revalidate();
		propertiesTableModel = new DefaultTableModel();
		propertiesTableModel.setRowCount(5);
		propertiesTableModel.addColumn("Name");
		propertiesTableModel.addColumn("Value");
		propertiesTableModel.setValueAt("Label", PROP_LABEL_ROW, PROP_NAME_COLUMN);
		propertiesTableModel.setValueAt(seriesProperties.getLabel(), PROP_LABEL_ROW, PROP_VALUE_COLUMN);
		propertiesTableModel.setValueAt("Query String", PROP_QUERY_STRING_ROW, PROP_NAME_COLUMN);
		propertiesTableModel.setValueAt(seriesProperties.getQueryString(), PROP_QUERY_STRING_ROW, PROP_VALUE_COLUMN);
		propertiesTableModel.setValueAt("Max items", PROP_MAX_ITEMS_ROW, PROP_NAME_COLUMN);
		propertiesTableModel.setValueAt(Integer.valueOf(seriesProperties.getMaxItemCount()), PROP_MAX_ITEMS_ROW, PROP_VALUE_COLUMN);
		propertiesTableModel.setValueAt("Right label", PROP_RIGHT_LABEL_ROW, PROP_NAME_COLUMN);
		propertiesTableModel.setValueAt(Boolean.valueOf(!seriesProperties.isLeftAxis()), PROP_RIGHT_LABEL_ROW, PROP_VALUE_COLUMN);
		propertiesTableModel.setValueAt("Refresh interval", PROP_REFRESH_INTERVAL_ROW, PROP_NAME_COLUMN);
		propertiesTableModel.setValueAt(Integer.valueOf(seriesProperties.getRefreshInterval()), PROP_REFRESH_INTERVAL_ROW, PROP_VALUE_COLUMN);
		resetPropertyTableModel(propertiesTableModel);
	}

	/**
	 * Adds a new series with placeholder label and query, the default item count and interval, and
	 * the left axis, to the chart held by the selected node.
	 */
	protected void commandAddSeries(DefaultMutableTreeNode chartNode, ActionEvent actionEvent) {
		TimeSeriesProperties seriesProperties = new TimeSeriesProperties();
		// The current date in the text makes placeholders created at different seconds distinct.
		String qs = "New Series, Change Me " + (new Date()).toString();
		seriesProperties.setLabel(qs);
		seriesProperties.setQueryString(qs);
		seriesProperties.setMaxItemCount(HEAP_GRAPH_ITEM_COUNT);
		seriesProperties.setRefreshInterval(HEAP_GRAPH_DATA_DEFAULT_INTERVAL);
		seriesProperties.setLeftAxis(true);

		try {
			Chart chart = (Chart) chartNode.getUserObject();
			chart.addSeries(seriesProperties);
			// The chart is handed back to Root after it changes; the tree node is inserted only if
			// neither call threw, so the tree shows only series the chart accepted.
			root.addUpdateChart(chart);

			DefaultMutableTreeNode seriesNode = new DefaultMutableTreeNode(seriesProperties);
			cfgTreeModel.insertNodeInto(seriesNode, chartNode, chartNode.getChildCount());
		} catch (MonitorException me) {
			// The exception's stack trace is captured as text and appended to Root's error log
			// with the message.
			StringWriter sw = new StringWriter();
			me.printStackTrace(new PrintWriter(sw));
			root.appendErrorMessage(me.getMessage() + "\n" + sw);
		}
	}

	/**
	 * The selected node's parent must be the chart node, whose user object is the chart the series
	 * is removed from.
	 */
	protected void commandDeleteSeries(DefaultMutableTreeNode seriesNode, ActionEvent actionEvent) {
		TimeSeriesProperties seriesProperties = (TimeSeriesProperties) seriesNode.getUserObject();
		DefaultMutableTreeNode chartNode = (DefaultMutableTreeNode) seriesNode.getParent();
		Chart chart = (Chart) chartNode.getUserObject();

		try {
			chart.removeSeries(seriesProperties);
			root.addUpdateChart(chart);
			// The node leaves the tree only after the chart and Root have both accepted the
			// removal.
			cfgTreeModel.removeNodeFromParent(seriesNode);
		} catch (MonitorException me) {
			StringWriter sw = new StringWriter();
			me.printStackTrace(new PrintWriter(sw));
			root.appendErrorMessage(me.getMessage() + "\n" + sw);
		}
	}

	/**
	 * addTarget is the selected String node. The new chart gets placeholder title and axis labels,
	 * and the server of a server-name node.
	 */
	protected void commandAddChart(DefaultMutableTreeNode addTarget, ActionEvent e) {
		ChartProperties chartProperties = new ChartProperties();
		// A server is set only when the selected node sits under "Server charts", i.e. a
		// server-name node; under "Domain charts" it stays unset.
		if (addTarget.getParent() == cfgServerChartsNode) {
			chartProperties.setServer((String) addTarget.getUserObject());
		}
		String qs = "New Chart, Change Me " + (new Date()).toString();
		chartProperties.setTitle(qs);
		chartProperties.setYAxisLabel(qs);
		chartProperties.setXAxisLabel(qs);
		Chart chart = null;

		try {
			chart = new Chart(chartProperties);
			root.addUpdateChart(chart);
			DefaultMutableTreeNode seriesNode = new DefaultMutableTreeNode(chart);
			// The new chart becomes the last child of the selected node.
			cfgTreeModel.insertNodeInto(seriesNode, addTarget, addTarget.getChildCount());
		} catch (MonitorException me) {
			StringWriter sw = new StringWriter();
			me.printStackTrace(new PrintWriter(sw));
			root.appendErrorMessage(me.getMessage() + "\n" + sw);
		}
	}

	/**
	 * Removes the chart from Root, then drops its node, along with any series nodes beneath it,
	 * from the tree.
	 */
	protected void commandDeleteChart(DefaultMutableTreeNode selectedNode, ActionEvent e) {
		Chart chart = (Chart) selectedNode.getUserObject();
		root.removeChart(chart);
		cfgTreeModel.removeNodeFromParent(selectedNode);
	}

}
