/*
 * Holds the data for a tab row: elements ordered by insertion and keyed by label, each with a
 * hyperlink, a selected flag and an optional tooltip. It also holds start and end HTML and a CSS
 * cell width string. TabWidget reads this state to render the row.
 */
package zentavia.webapp.util.widgets;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import zentavia.framework.FrameworkConstants;

/**
 *  Model for the "tab" GUI element:
 *  
 *                    +--------------------+--------------------+
 *                    |                    |                    |
 *                    |  element #1        |  element #2        |
 *                    |                    |                    |
 *                    +--------------------+-------------------+
 *                    
 */
public class TabWidgetModel implements FrameworkConstants {

	/**
	 * Keyed by label. A repeated label replaces the element in its original position.
	 */
	private Map  elements = new LinkedHashMap();
	
	//	
	//  Html strings
	//
	protected String endHtml   = "";
	protected String startHtml = "";
	
	
	/**
	 * Used directly as a CSS width value. The exact value "30px" also switches TabWidget to its
	 * short tab images.
	 */
	protected String cellWidth = "97px";



	public TabWidgetModel() {
		super();
	}

    /**
     * Nothing here limits how many elements are selected; each selected element is rendered bold
     * with the silver image.
     */
    public void add(String label, String hyperlink, boolean selected) {
		Element element = new Element(label, hyperlink, selected);
		elements.put(label, element);
	}
	
    public void add(String label, String hyperlink, boolean selected, String tooltip) {
		Element element = new Element(label, hyperlink, selected);
		element.setTooltip(tooltip);
		elements.put(label, element);
	}
	
	
    /**
     * Replaces any earlier end HTML instead of appending to it.
     */
    public void addEndHtml(String endHtml) {
		this.endHtml = endHtml;
	}

    public void addStartHtml(String startHtml) {
		this.startHtml = startHtml;
	}
	
	
	protected Iterator getElementLabelIterator() {
		return elements.keySet().iterator();
	}
	
	protected Element  getElement(String label) {
		return (Element)elements.get(label);
	}
	
	/**
	 * TabWidget uses this count to decide whether to write the table wrapper.
	 */
	protected int  getNumOfElements() {
		return elements.size();
	}
	
	
	class Element {
		String label    = null;
		String hyperlink = null;
		boolean selected = false;
		
		String tooltip = null;
		
		public Element(String label, String hyperlink, boolean selected) {
			setLabel(label);
			setHyperlink(hyperlink);
			setSelected(selected);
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
		
		public boolean isSelected() {
			return selected;
		}
		
		public void setSelected(boolean selected) {
			this.selected = selected;
		}
		
		public String getTooltip() {
			return tooltip;
		}
		
		public void setTooltip(String tooltip) {
			this.tooltip = tooltip;
		}
		
	}
	



	public String getCellWidth() {
		return cellWidth;
	}


	/**
	 * The value is compared as an exact string, so "30 px" or "30PX" do not select the short
	 * images.
	 */
	public void setCellWidth(String cellWidth) {
		this.cellWidth = cellWidth;
	}
}
