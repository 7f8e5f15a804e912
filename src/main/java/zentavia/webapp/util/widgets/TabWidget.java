/*
 * Renders a TabWidgetModel as a one-row table of tab links. Each link is styled bold or normal,
 * and given a silver or blue background image, depending on its selected flag; short variants of
 * the images are used when the cell width is "30px". The table wrapper is written only when there
 * is at least one element. Start and end HTML cells are written regardless of that.
 */
package zentavia.webapp.util.widgets;

import java.util.Iterator;

import zentavia.webapp.util.Tooltip;

/**
 *  Generate the HTML for the "tab" GUI element:
 *  
 *                    +--------------------+--------------------+
 *                    |                    |                    |
 *                    |  element #1        |  element #2        |
 *                    |                    |                    |
 *                    +--------------------+-------------------+
 *                    
 */
public class TabWidget extends TabWidgetModel {

	public TabWidget() {
		super();
	}


	public String getHtml() {
		return getElementHtml(true);
	}
	
	
	public String getHtml(boolean variableHeight) {
		return getElementHtml(variableHeight);
	}
	

	protected String getElementHtml(boolean variableHeight) {
		StringBuffer sb = new StringBuffer();
		
		//
		//  <table>
		//    <tr>
		//
		if (getNumOfElements() > 0) {
			// With no elements, the start and end cells are emitted without any table or row
			// around them.
			sb.append("<table class='tab'><tr>");
		}
		
			
	    // Whitespace-only or null start and end HTML are skipped.
	    if ((startHtml != null) && (startHtml.trim().length() > 0)) {
			sb.append("<td>" + startHtml + "</td>");
		}
		
		//
		//          +-------+
		//	        |xxxxxxx|
		//          +.......+
		//
		Iterator labelIterator = this.getElementLabelIterator();
		while (labelIterator.hasNext()) {
			String label = (String)labelIterator.next();
			Element element = this.getElement(label);
			// The image is picked from two flags. For example, a selected tab with width "30px"
			// gets shortsilvertab.jpg, and an unselected tab at the default "97px" gets
			// bluetab.jpg. Only the exact string "30px" selects the short images.
			sb.append("<td><a class='tabWidget' style=\"" + (element.isSelected() ? "font-weight:bold;" : "font-weight:normal;") + 
					";width:" +  getCellWidth() +
					";background-image:url(" +
					(element.isSelected() ? (getCellWidth().equals("30px") ? "/zentavia/files/html/img/tabs/shortsilvertab.jpg" : "/zentavia/files/html/img/tabs/silvertab.jpg") : (getCellWidth().equals("30px") ? "/zentavia/files/html/img/tabs/shortbluetab.jpg" : "/zentavia/files/html/img/tabs/bluetab.jpg")) +
					")\" href=\"" + element.getHyperlink() + "\" ");
			
			// Same tooltip choice as in ListWidget: variableHeight picks which Tooltip helper
			// writes the attributes.
			if (element.getTooltip() != null) {
				if (variableHeight) {
					sb.append(Tooltip.getVariableHeightTooltipAttributes(element.getTooltip()));
				}
				else {
					sb.append(Tooltip.getTooltipAttributes(element.getTooltip()));
				}
			}
			
			
			sb.append(" >" + element.getLabel() + "</a>");
			
			sb.append("</td>");
		}
		
		if ((endHtml != null) && (endHtml.trim().length() > 0)) {
			sb.append("<td>" + endHtml + "</td>");
		}

		//
		//    </tr>
		//  </table>
		//
		if (getNumOfElements() > 0) {
			// Uses the same condition as the opening tag, so the table tags stay balanced.
			sb.append("</tr></table>");
		}
		
		return sb.toString();
	}
}
