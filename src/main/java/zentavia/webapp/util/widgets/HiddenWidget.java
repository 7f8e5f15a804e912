/*
 * Builds an HTML fragment that toggles a block of content: a "show" label, a "collapse" label, a
 * span holding the content, and an inline script defining show and hide functions for that
 * fragment. A static counter shared by all instances gives each fragment its own number, so
 * several widgets on one page get distinct element ids and function names. getHtml takes the next
 * number, derives the ids and names from it, and appends the elements before the script. The
 * script must come second because it calls one of its functions immediately, and that function
 * looks the elements up by id.
 */
package zentavia.webapp.util.widgets;

import zentavia.framework.FrameworkConstants;

/**
 * Hide/expand Hyperlinks.
 *
 */
public class HiddenWidget implements FrameworkConstants {
	/**
	 * Text of the span that reveals the content. collapseLabel is the text of the span that hides
	 * it again. Both can be changed through the setters before getHtml is called.
	 */
	String displayLabel = "+";
	String collapseLabel = "^";
	String color = "black";
	boolean hide = true;
	
	/**
	 * Shared by every instance and only ever incremented, so each fragment produced in this JVM
	 * gets a different suffix.
	 */
	static long counter = 0;
	
	/**
	 * Static monitor, so every instance synchronizes on the same object when it takes a counter
	 * value.
	 */
	final static Long incrementLockObject = new Long(1);
	
		
	
	public HiddenWidget(boolean hide, String color) {
		this.hide = hide;
		this.color = color;
	}

	/**
	 * Overwrites the instance's color field, so later calls to getHtml(str) keep using this color.
	 */
	public StringBuffer getHtml(String str, String color) {
		this.color = color;
		return getHtml(str);
	}
	
	public StringBuffer getHtml(String str) {
		StringBuffer html = new StringBuffer();
		
		long suffixCounter;

		// ++counter is a read followed by a write; without the lock, two threads could read the
		// same value and emit duplicate ids.
		synchronized	(incrementLockObject)	{
			suffixCounter = ++counter;
		}
		
		String showLabelId = "hiddenWidget_showLabel_" + suffixCounter;
		String hideLabelId = "hiddenWidget_hideLabel_" + suffixCounter;
		String dataId      = "hiddenWidget_data_"      + suffixCounter;

		// The "()" is part of the name because the same string is used as the onclick handler call
		// and inside the "function ... {" declaration. For example, suffix 3 gives
		// hiddenWidget_hide_3().
		String hideFunctionName = "hiddenWidget_hide_" + suffixCounter + "()";
		String showFunctionName = "hiddenWidget_show_" + suffixCounter + "()";
		
		
		html.append(getHtmlElements(suffixCounter, dataId, showLabelId, hideLabelId, showFunctionName, hideFunctionName, str));
		
		html.append(getJavaScript(suffixCounter, dataId, showLabelId, hideLabelId, showFunctionName, hideFunctionName));
		

		
		return html;
	}
	
	
	protected StringBuffer getHtmlElements(long suffixCounter, String dataId, String showLabelId, String hideLabelId, String showFunctionName, String hideFunctionName, String str) {
		StringBuffer html = new StringBuffer();
		
		html.append("\n" + 
					"<span id='" + showLabelId + "' " +
					" style='" +
					 "text-decoration:none" +
					";color:blue" + 
					";cursor:pointer" +
					"' " + 
					" onclick='" + showFunctionName + "'" +
					">"   +	
										displayLabel       + 
					"</span>\n" + 
					""
					);			
		
		html.append("\n" + 
				"<span id='" + hideLabelId + "' " +
				" style='" +
				 "text-decoration:none" +
				";color:blue" + 
				";cursor:pointer" +
				"' " + 
				" onclick='" + hideFunctionName + "'" +
				">"   +	
									collapseLabel       + 
				"</span>\n" + 
				""
				);			
		

		// str is inserted as raw markup, and color goes straight into the style attribute.
		html.append("\n" + 
					"<span id='" + dataId + "' "   +
					"style='color:" + color + "'>" +
					"<p/>" +
					str +
					"<p/>" +
					"</span>\n" + 					
					"");
						
		return html;
	}
	
	
	protected StringBuffer getJavaScript(long suffixCounter, String dataId, String showLabelId, String hideLabelId, String showFunctionName, String hideFunctionName) {
		StringBuffer html = new StringBuffer();
		
		html.append("\n" + 
				"<script language='JavaScript1.2'>\n");
		
		// The hide function hides the content and the collapse label and shows the display label;
		// the show function does the reverse. After either one runs, exactly one label is visible.
		html.append("function " + hideFunctionName + " {\n" +
					" document.getElementById('" + dataId + "').style.display='none';\n" +
					" document.getElementById('" + showLabelId + "').style.display='';\n" +
					" document.getElementById('" + hideLabelId + "').style.display='none';\n" +
					"}\n" + 					
					"");				
		
		html.append("function " + showFunctionName + " {\n" +
					" document.getElementById('" + dataId + "').style.display='';\n" +
					" document.getElementById('" + showLabelId + "').style.display='none';\n" +
					" document.getElementById('" + hideLabelId + "').style.display='';\n" +
					"}\n" + 					
					"");				
		
		
		// initial state: run the hide or show function once
		html.append((hide ? hideFunctionName : showFunctionName) + ";\n");
		
		html.append("</script>\n");
		
		return html;
	}
	
	
	
	public String getDisplayLabel() {
		return displayLabel;
	}
	
	public void setDisplayLabel(String displayLabel) {
		this.displayLabel = displayLabel;
	}
	
	public String getCollapseLabel() {
		return collapseLabel;
	}
	
	public void setCollapseLabel(String collapseLabel) {
		this.collapseLabel = collapseLabel;
	}
	

}
