/*
 * Renders a ListWidgetModel as a single-row table: an optional start cell, one link cell per
 * element in insertion order, and an optional end cell. The table tags are written even when the
 * model has no elements.
 */
package zentavia.webapp.util.widgets;

import java.util.Iterator;

import zentavia.webapp.util.Tooltip;

/**
 *  Generate the HTML for the "list" GUI element:
 *  
 *                    +--------------------------+------------------------------+------------------------------+
 *                    |                          |                              |                              |
 *                    |         startHtml        |         element #1           |         element #2           |
 *                    |                          |                              |                              |
 *                    +--------------------------+------------------------------+------------------------------+
 *   
 */
public class ListWidget extends ListWidgetModel {
	
	//	 light blue;
	protected String backgroundColor = "#F9FBFD";


	/**
	 * Defaults to the variable-height tooltip attributes.
	 */
	public String getHtml() {
		return getElementHtml(true);
	}
	
	public String getHtml(boolean variableHeight) {
		return getElementHtml(variableHeight);
	}

	   
	protected String getElementHtml(boolean variableHeight) {
		StringBuffer sb = new StringBuffer();
		
		sb.append("<table class='list'>");
 		sb.append("<tr>");
		
	    // A null, empty or whitespace-only startHtml produces no cell; any other value is inserted
	    // unescaped.
	    if ((startHtml != null) && (startHtml.trim().length() > 0)) {
			sb.append("<td ><font style='" +
					  "background-color:white" +
					  ";" +
					  "color:black" +
					  ";" +
					  "background-image:url(/zentavia/files/html/img/background/blue.jpg)" +
					  "'>" +
			startHtml + "</font></td>");
		}
		
		// Labels come back in the order they were first added, because the model keeps them in a
		// LinkedHashMap.
		Iterator labelIterator = this.getElementLabelIterator();
		while (labelIterator.hasNext()) {
			String label = (String)labelIterator.next();
			Element element = this.getElement(label);
			sb.append("<td><a class='listWidget'"  + " href=\"" + element.getHyperlink() + "\"");
			
			// onClick is null unless the element was added through an overload that takes one.
			if (element.getOnClick() != null) {
				sb.append(" onClick=\"" + element.getOnClick() + "\"");			
		    }
			
			
			// variableHeight only decides which Tooltip helper builds the attributes; elements
			// without a tooltip get no extra attributes.
			if (element.getTooltip() != null) {
				if (variableHeight) {
					sb.append(Tooltip.getVariableHeightTooltipAttributes(element.getTooltip()));
				}
				else {
					sb.append(Tooltip.getTooltipAttributes(element.getTooltip()));
				}
			}
			
			
			sb.append(">" + element.getLabel() + "</a></td>");					
		}
		
		if ((endHtml != null) && (endHtml.trim().length() > 0)) {
			sb.append("<td ><font style='" +
					  "background-color:white" +
					  ";" +
					  "color:black" +
					  ";" +
					  "background-image:url(/zentavia/files/html/img/background/blue.jpg)" +
					  "'>" +
					endHtml + "</font></td>");
		}
		
		//
		//    </tr>
		//  </table>
		//
		sb.append("</tr>");
		sb.append("</table>");
		
		return sb.toString();
	}
}
