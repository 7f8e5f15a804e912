/*
 * Holds the data for a horizontal list of links: ordered elements keyed by label, each with a
 * hyperlink, an optional onClick script and an optional tooltip, plus start and end HTML for the
 * cells around them. ListWidget reads this state through the protected iterator and lookup
 * methods.
 */
package zentavia.webapp.util.widgets;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import zentavia.framework.FrameworkConstants;

/**
 *  Model for the "list" GUI element:
 *  
 *                    +--------------------------+------------------------------+------------------------------+
 *                    |                          |                              |                              |
 *                    |         startHtml        |         element #1           |         element #2           |
 *                    |                          |                              |                              |
 *                    +--------------------------+------------------------------+------------------------------+
 *   
 */
public class ListWidgetModel implements FrameworkConstants {

	
	/**
	 * The key is the label. Adding a label again replaces its element but keeps its original
	 * position in the order.
	 */
	private Map elements = new LinkedHashMap();
	
	
	//
	//  Html strings
	//
	protected String startHtml = "";
	/**
	 * Empty defaults make the renderer skip the start and end cells.
	 */
	protected String endHtml   = "";


	/**
	 * This overload leaves onClick and tooltip null, so the renderer writes neither attribute.
	 */
	public void add(String label, String hyperlink) {
		Element element = new Element(label, hyperlink);
		elements.put(label, element);
	}
	
	public void addWithTooltip(String label, String hyperlink, String tooltip) {
		Element element = new Element(label, hyperlink);
		element.setTooltip(tooltip);
		
		elements.put(label, element);
	}
	
	public void add(String label, String hyperlink, String onClick) {
		Element element = new Element(label, hyperlink, onClick);
		elements.put(label, element);
	}
	
	public void addWithTooltip(String label, String hyperlink, String onClick, String tooltip) {
		Element element = new Element(label, hyperlink, onClick);
		element.setTooltip(tooltip);

		elements.put(label, element);
	}

	
	/**
	 * Replaces any earlier value rather than appending to it; the same holds for addStartHtml.
	 */
	public void addEndHtml(String endHtml) {
		this.endHtml = endHtml;
	}

	public void addStartHtml(String startHtml) {
		this.startHtml = startHtml;
	}
	
	
	/**
	 * This iterates the map's live key set, so adding an element during rendering makes the
	 * iterator throw ConcurrentModificationException.
	 */
	protected Iterator getElementLabelIterator() {
		return elements.keySet().iterator();
	}
	
	/**
	 * Returns null for a label that was never added.
	 */
	protected Element  getElement(String label) {
		return (Element)elements.get(label);
	}
	
	
	
	
	
class Element {
		String label   = null;
		String hyperlink = null;
		String onClick   = null;
		
		String tooltip = null;
		
		public Element(String label, String hyperlink) {
			setLabel(label);
			setHyperlink(hyperlink);
		}
		
		
		public Element(String label, String hyperlink, String onClick) {
			setLabel(label);
			setHyperlink(hyperlink);
			setOnClick(onClick);
		}
		

		public String getLabel() {
			return label;
		}
		
		public void setLabel(String label) {
			this.label = label;
		}
		
		public String getHyperlink() {
			return hyperlink;
		}
		
		public void setHyperlink(String hyperlink) {
			this.hyperlink = hyperlink;
		}
		
		public String getOnClick() {
			return onClick;
		}
		
		public void setOnClick(String onClick) {
			this.onClick = onClick;
		}
		
		public String getTooltip() {
			return tooltip;
		}
		
		public void setTooltip(String tooltip) {
			this.tooltip = tooltip;
		}
		
	}
}
