/*
 * Log area shown under the monitor's charts. Root appends INFO and ERROR lines to the Status area
 * and DEBUG lines to the Debug area. In debug mode the Status, Debug and Cmd. Debug areas sit in
 * tabs on the left; otherwise only the Status area is shown. The root passed in must already
 * answer isDebug, since the constructor asks it once to pick the layout.
 */
package zentavia.monitor.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

public class StatusPanel extends JPanel implements MonitorUiConstants {
	
	protected JTabbedPane statusTabs = new JTabbedPane();
	protected JTextArea statusJta = new JTextArea();
	protected JScrollPane statusJsp = new JScrollPane(statusJta);
	
	protected JTextArea debugJta = new JTextArea();
	protected JScrollPane debugJsp = new JScrollPane(debugJta);
	
	protected JTextArea cmdDebugJta = new JTextArea();
	protected JScrollPane cmdDebugJsp = new JScrollPane(cmdDebugJta);
	
	protected Root root = null;
	
	
	public StatusPanel(Root root) {
		super();
		this.setLayout(new BorderLayout());
		this.root = root;
		
		init(this.statusJsp);
		init(this.debugJsp);
		init(this.cmdDebugJsp);
		
		this.statusTabs.add("Status", this.statusJsp);
		this.statusTabs.add("Debug", this.debugJsp);
		this.statusTabs.add("Cmd. Debug", this.cmdDebugJsp);
		this.statusTabs.setTabPlacement(JTabbedPane.LEFT);
		
		// The layout is fixed here; a later change to the root's debug flag does not swap it.
		if (this.root.isDebug()) {
			this.add(new JScrollPane(this.statusTabs));
		}
		else {
			this.add(this.statusJsp);
		}
	}
	
	protected void init(JScrollPane jsp) {
		jsp.setPreferredSize(new Dimension(ZENTAVIA_MONITOR_APPLET_STATUS_WIDTH,ZENTAVIA_MONITOR_APPLET_STATUS_HEIGHT));
	}
	
	public void append(String str) {
		this.statusJta.append(str);
	}
	
	public void appendDebug(String str) {
		this.debugJta.append(str);
	}
	
	public void appendCommandDebug(String str) {
		// Outside debug mode, command output goes to the visible Status area instead of the Cmd.
		// Debug area, which is not shown.
		if (this.root.isDebug()) {
			this.cmdDebugJta.append(str);
		}
		else {
			this.append(str);
		}
	}

}
