/*
 * Keeps the filters of the session's last chart as four separate string properties. Each getter
 * returns what its setter last stored.
 */
package zentavia.framework;

/**
 * The sub-query and the type, attribute and instance regexes of the session's last chart.
 */
public class MonitorData {
	/**
	 * All four start as empty strings rather than null, so a reader gets "" until a setter runs.
	 * The setters store whatever they are given, null included.
	 */
	protected String subQuery = "";
	protected String typeRegex = "";
	protected String attributeRegex = "";
	protected String instanceRegex = "";

	public String getSubQuery() {
		return subQuery;
	}

	public void setSubQuery(String subQuery) {
		this.subQuery = subQuery;
	}

	public String getTypeRegex() {
		return typeRegex;
	}

	public void setTypeRegex(String typeRegex) {
		this.typeRegex = typeRegex;
	}

	public String getAttributeRegex() {
		return attributeRegex;
	}

	public void setAttributeRegex(String attributeRegex) {
		this.attributeRegex = attributeRegex;
	}

	public String getInstanceRegex() {
		return instanceRegex;
	}

	public void setInstanceRegex(String instanceRegex) {
		this.instanceRegex = instanceRegex;
	}
}
