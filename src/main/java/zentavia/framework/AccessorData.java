package zentavia.framework;

/**
 * Suggestions for the WLDF query field of the accessor page: the query forms on the columns of
 * the server log and of the harvested data archive.
 */
public class AccessorData {
	protected static final String[][] QUERIES = {
		{"SEVERITY IN ('Warning','Error','Critical','Emergency')", "server log records of severity Warning or worse"},
		{"SEVERITY = 'Error'", "server log records of one severity"},
		{"SUBSYSTEM = 'Security'", "server log records of one subsystem"},
		{"SUBSYSTEM IN ('Security','Management')", "server log records of some subsystems"},
		{"TYPE = 'weblogic.management.runtime.JVMRuntimeMBean'", "harvested samples of one type"},
		{"ATTRNAME = 'HeapFreeCurrent'", "harvested samples of one attribute"},
		{"TYPE = 'weblogic.management.runtime.WorkManagerRuntimeMBean' AND ATTRNAME = 'CompletedRequests'", "harvested samples of one type and attribute"},
		{"SERVER = 'AdminServer'", "records of one server"}};

	/**
	 * The script that attaches the suggestions to the input field with the given id.
	 */
	public String getAutoCompleteHtml(String id) {
		StringBuffer values = new StringBuffer();
		StringBuffer descriptions = new StringBuffer();
		for (int i = 0; i < QUERIES.length; i++) {
			String sep = i == 0 ? "" : ",";
			values.append(sep + "\"" + QUERIES[i][0].replace("\"", "\\\"") + "\"");
			descriptions.append(sep + "\"" + QUERIES[i][1] + "\"");
		}
		return "<script language='javascript'>\n"
			+ "new actb(document.getElementById('" + id + "'), new Array(" + values + "), new Array(" + descriptions + "));\n"
			+ "</script>";
	}
}
