package zentavia.monitor.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class MonitorTableCellRenderer extends JPanel implements TableCellRenderer, MonitorUiConstants {

    public MonitorTableCellRenderer() {
        super();
        
        setLayout(new BorderLayout());

    }
    
    /**
     * Value must be a Component, else the cast throws; it replaces the component of the cell
     * rendered before. A null value or table returns this panel unchanged.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        if (value != null && table != null) {
            table.setRowHeight(row, DOMAIN_TAB_PANEL_HEIGHT);
            removeAll();
            add((Component) value);
        }
        
        return this;
    }
}
