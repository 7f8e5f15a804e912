/*
 * Lays out four BorderLayout panels as a two-by-two grid: a vertical split whose top and bottom
 * halves each hold a horizontal split, with every divider starting at the middle. Callers place
 * content in a quadrant by index through addPanel, or through the four direct add methods, and the
 * panel asks for the domain-tab size taken from MonitorUiConstants.
 */
package zentavia.monitor.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class MonitorGridPanel extends JPanel implements MonitorUiConstants {

    JPanel firstPanel = new JPanel(new BorderLayout());

    JPanel secondPanel = new JPanel(new BorderLayout());
    
    JPanel thirdPanel = new JPanel(new BorderLayout());

    JPanel fourthPanel = new JPanel(new BorderLayout());

    JSplitPane hSplitPane_1 = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    
    JPanel hPanel_1 = new JPanel(new BorderLayout());

    JSplitPane hSplitPane_2 = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    
    JPanel hPanel_2 = new JPanel(new BorderLayout());

    JSplitPane vSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
   
    public MonitorGridPanel() {
        super();
        
        setLayout(new BorderLayout());

        setPreferredSize(new Dimension(DOMAIN_TAB_PANEL_WIDTH, DOMAIN_TAB_PANEL_HEIGHT));
        
        firstPanel.setAutoscrolls(true);
        secondPanel.setAutoscrolls(true);
        thirdPanel.setAutoscrolls(true);
        fourthPanel.setAutoscrolls(true);

        vSplitPane.setDividerLocation(0.5);
        // A resize weight of 0.5 shares any gained or lost space equally between the two sides, so
        // the quadrants stay balanced as the panel is resized.
        vSplitPane.setResizeWeight(0.5);

        hSplitPane_1.setDividerLocation(0.5);
        hSplitPane_1.setResizeWeight(0.5);

        hSplitPane_2.setDividerLocation(0.5);
        hSplitPane_2.setResizeWeight(0.5);
        
        // Each horizontal split sits in its own BorderLayout wrapper, and the wrapper becomes one
        // half of the vertical split, so quadrants run left to right, top row first.
        hPanel_1.add(hSplitPane_1);
        vSplitPane.setTopComponent(hPanel_1);

        
        hPanel_2.add(hSplitPane_2);
        vSplitPane.setBottomComponent(hPanel_2);
        
        hSplitPane_1.setLeftComponent(firstPanel);
        hSplitPane_1.setRightComponent(secondPanel);

        hSplitPane_2.setLeftComponent(thirdPanel);
        hSplitPane_2.setRightComponent(fourthPanel);
        
        add(vSplitPane);
    
    }

    /**
     * Adding to a BorderLayout with no constraint places the component at CENTER, so a later call
     * for the same quadrant takes over the center slot instead of stacking below it.
     */
    public void addToFirstPanel(Component component) {
        firstPanel.add(component);

    }
    
    public void addToSecondPanel(Component component) {
        secondPanel.add(component);
    }

    public void addToThirdPanel(Component component) {
        thirdPanel.add(component);
    }

    public void addToFourthPanel(Component component) {
        fourthPanel.add(component);
    }
    
    /**
     * Positions 0 to 3 map to top-left, top-right, bottom-left and bottom-right. Any other value,
     * such as 4 or -1, reaches the default branch and the component is not added anywhere.
     */
    public void addPanel(Component component, int position) {
        switch (position) {
            case 0:
                addToFirstPanel(component);
                break;
            case 1:
                addToSecondPanel(component);
                break;
            case 2:
                addToThirdPanel(component);
                break;
            case 3:
                addToFourthPanel(component);
                break;
            default:
                break;
        }
    }
}
