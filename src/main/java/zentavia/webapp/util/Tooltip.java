package zentavia.webapp.util;

/**
 * The attributes that show a tooltip when the mouse is over an element. They call the functions
 * of the tooltip script (FrameworkConstants.ZENTAVIA_TOOLTIP_SCRIPT) that the header loads. The
 * text may hold HTML.
 */
public class Tooltip {

	public static String getTooltipAttributes(String text) {
		return " onmouseover=\"zentaviaTip(this, '" + quote(text) + "', false)\" onmouseout=\"zentaviaUnTip()\" ";
	}

	/**
	 * As getTooltipAttributes, but the tooltip grows with its text instead of scrolling.
	 */
	public static String getVariableHeightTooltipAttributes(String text) {
		return " onmouseover=\"zentaviaTip(this, '" + quote(text) + "', true)\" onmouseout=\"zentaviaUnTip()\" ";
	}

	/**
	 * The text as a single quoted JavaScript string inside a double quoted HTML attribute.
	 */
	protected static String quote(String text) {
		String s = text == null ? "" : text;
		return s.replace("&", "&amp;").replace("\\", "\\\\").replace("'", "\\'").replace("\"", "&quot;")
				.replace("\r", "").replace("\n", "<br/>");
	}
}
