/*
 * Browser for the WLST tree. The root node gets one child, domainRuntime on an admin server or
 * serverRuntime otherwise. Selecting a node runs ls on its path through the root's driver, shows
 * the attribute listing in the text tab, and replaces the node's children with one child per name
 * the listing returned. Children are fetched again on every selection, so the tree follows the
 * server's current state. IOExceptions go to the root's status panel with their stack traces.
 */
package zentavia.monitor.ui;

import java.awt.BorderLayout;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class WlstTreePanel extends JPanel implements TreeSelectionListener, MonitorUiConstants {
		
	protected JTree wlstTree = null;
	protected DefaultTreeModel wlstTreeModel = null;
			
	protected JPanel wlstPanel = new JPanel(new BorderLayout());
	protected JSplitPane hSplitPane = new JSplitPane();
	protected JPanel attributePanel = new JPanel(new BorderLayout());
	protected JTable attributeTable = new JTable();
	protected DefaultTableModel attributeTableModel = new DefaultTableModel();
	protected Root root = null;
	protected JTextArea attributeJta = new JTextArea();
	protected JTabbedPane attributeTabs = new JTabbedPane();
	
	protected final static String TEXT = "text";
	protected final static String SELECTION = "Selection";
	
	public static final int MODE_DISPLAY = 0;
	/**
	 * MODE_SELECTION adds a Selection tab holding attributeTable ahead of the text tab;
	 * MODE_DISPLAY shows the text tab only.
	 */
	public static final int MODE_SELECTION = 1;
	
	protected int mode = MODE_DISPLAY;
	protected String currPath = "";
	
	protected DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode("trees");
	/**
	 * User objects are WlstTreeNode, whose toString name is what the JTree shows for the node.
	 */
	protected DefaultMutableTreeNode svrRtNode = new DefaultMutableTreeNode(new WlstTreeNode("serverRuntime", "serverRuntime:/"));
	protected DefaultMutableTreeNode dmnRtNode = new DefaultMutableTreeNode(new WlstTreeNode("domainRuntime", "domainRuntime:/"));
		
	/**
	 * The root must already have its ConfigManager, because initTree asks it whether this is an
	 * admin server.
	 */
	public WlstTreePanel(int mode, Root root) {
		this.mode = mode;
		this.root = root;
		init();
	}
	
	public WlstTreePanel(int mode, Root root, String currPath) {
		this.mode = mode;
		this.root = root;
		this.currPath = currPath;
		init();
	}
	
	protected void init() {
		setLayout(new BorderLayout());
		initTree();
		wlstPanel.add(wlstTree);		
		wlstPanel.setAutoscrolls(true);
		setAttributeTabs();
		attributePanel.add(attributeTabs);
		attributePanel.setAutoscrolls(true);
		attributeTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		attributeTable.setAutoscrolls(true);
		this.hSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		// Gives the tree side 200 pixels before the attribute side.
		hSplitPane.setDividerLocation(200);
		hSplitPane.setLeftComponent(new JScrollPane(this.wlstPanel));
		hSplitPane.setRightComponent(new JScrollPane(this.attributePanel));
		add(hSplitPane);
	}
	
	protected void setAttributeTabs() {
		if (mode == MODE_SELECTION) {
			this.attributeTabs.add(SELECTION, new JScrollPane(this.attributeTable));	
		}			
		this.attributeTabs.add(TEXT, new JScrollPane(this.attributeJta));
	}

	protected void initTree() {
		this.wlstTreeModel = new DefaultTreeModel(rootNode);
		wlstTree = new JTree(this.wlstTreeModel);
		wlstTree.addTreeSelectionListener(this);
		wlstTree.setShowsRootHandles(true);
		if(this.root.getConfigManager().isAdminServer()) {
			// insertNodeInto notifies the model's listeners, so the JTree shows the new child
			// without a reload.
			this.wlstTreeModel.insertNodeInto(dmnRtNode, rootNode, rootNode.getChildCount());			
		}
		else {
			this.wlstTreeModel.insertNodeInto(svrRtNode, rootNode, rootNode.getChildCount());			
		}
	}

	public void valueChanged(TreeSelectionEvent e) {  
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) wlstTree.getLastSelectedPathComponent();
		// No node when the selection is cleared.
		if(node == null) return;
		Object nodeObj = node.getUserObject();
		// The "trees" root holds a plain String, so selecting it does nothing.
		if (nodeObj instanceof WlstTreeNode) {
			WlstTreeNode wlstNode = (WlstTreeNode) nodeObj;
			root.appendDebugMessage("Wlst tree,  name [" + wlstNode.getName() + "]" + " path [" + wlstNode.getFullPath() + "]");
			displayAddChildren(node, e);			
		}
	}
	
	protected void displayAddChildren(DefaultMutableTreeNode node, TreeSelectionEvent e) {
		WlstTreeNode wlstNode = (WlstTreeNode) node.getUserObject();
		try {
			
			Collection metrics = new ArrayList();						
			// The strings updateData puts into metrics become the child names; an IOException here
			// leaves the text tab and the old children as they were.
			ConfigManager.updateData("ls('" + wlstNode.getFullPath() +  "')", metrics, this.root.getDriver());
			displayNodeAttribute(node);			
			// Old children are removed and the model reloaded before reinsertion, so selecting a
			// node again does not duplicate its children.
			node.removeAllChildren();
			this.wlstTreeModel.reload(node);
			Iterator iter = metrics.iterator();			
			while (iter.hasNext()) {
				String metricName = (String) iter.next();				
				// The child path is parent path + "/" + name: a parent path of "a/b" and name "c"
				// give "a/b/c".
				DefaultMutableTreeNode child = new DefaultMutableTreeNode(new WlstTreeNode(metricName, (wlstNode.getFullPath() + "/" + metricName)));
				this.wlstTreeModel.insertNodeInto(child, node, node.getChildCount());
			}
			
		}
		catch (IOException ioe) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new java.io.PrintWriter(sw);
	        ioe.printStackTrace(pw);
	        root.appendErrorMessage(ioe.getMessage() + "\n" + sw);	        
		}
	}
	
	protected void displayNodeAttribute(DefaultMutableTreeNode node) {
		try {
			WlstTreeNode wlstNode = (WlstTreeNode) node.getUserObject();
			// Lists the node's attributes with returnType='a' and shows the returned text as is.
			String metrics = root.getDriver().execCommand("ls('" + wlstNode.getFullPath() + "',returnType='a')");
			this.attributeJta.setText(metrics);
		}
		catch (IOException ioe) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new java.io.PrintWriter(sw);
	        ioe.printStackTrace(pw);
	        root.appendErrorMessage(ioe.getMessage() + "\n" + sw);	        
		}
	}
			
	/**
	 * Tree user object pairing the name shown in the tree with the full WLST path that ls is run
	 * on.
	 */
	class WlstTreeNode {
		
		String fullPath = "";
		String name = "";
		
		public  WlstTreeNode(String name, String fullPath) {
			this.name = name;
			this.fullPath = fullPath;
		}
		
		public String toString() {
			return name;
		}
		
		public String getFullPath() {
			return this.fullPath;
		}
		
		public String getName() {
			return this.name;
		}
		
	}

}
