/*
 * Serves a page that queries a WebLogic diagnostic data accessor over JMX. executeWebApp first
 * runs initialize, which looks up the WLDF access runtime through the runtime MBean server. It
 * then runs extractSessionParameters, which reads the accessor type, query and time range from the
 * request into instance fields and picks the matching data access runtime. Finally runAccessor
 * writes a parameter form followed by a table of the fetched records. Each step relies on fields
 * set by the step before it, so the steps have to run in this order.
 */
package zentavia.webapp.wldf;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.servlet.http.HttpServletRequest;

import weblogic.diagnostics.accessor.ColumnInfo;
import weblogic.management.ManagementException;
import weblogic.management.jmx.MBeanServerInvocationHandler;
import weblogic.management.mbeanservers.runtime.RuntimeServiceMBean;
import weblogic.management.runtime.ServerRuntimeMBean;
import weblogic.management.runtime.WLDFAccessRuntimeMBean;
import weblogic.management.runtime.WLDFDataAccessRuntimeMBean;

import zentavia.framework.ZentaViaServiceException;
import zentavia.framework.ZentaViaServiceFailureException;
import zentavia.webapp.framework.impl.WebAppHandlerImpl;
import zentavia.webapp.framework.impl.WebAppRequestImpl;
import zentavia.webapp.framework.impl.WebAppResponseImpl;
import zentavia.webapp.util.jmx.WLSMBeanServerConnectionFactory;

public class AccessorHandler extends WebAppHandlerImpl {
	
	/**
	 * These request parameter names match the input names that writeParametersControls writes, so
	 * submitting the form feeds the values back into the next request.
	 */
	private static final String QUERY_STRING_PARAM = "queryString";

	private static final String END_TIME_PARAM = "endTime";

	private static final String BEGIN_TIME_PARAM = "beginTime";

	private static final String ACSR_TYPE_PARAM = "accessorType";
	
	private static final String SERVER_PARAM = "accessorServerName";
	
	private static final String ACSR_DEFAULT_TYPE = "ServerLog";
	
	private static final String ACSR_SERVERLOG_ERRORS_QUERY =
								"SEVERITY = 'Warning' OR " + 
								"SEVERITY = 'Error' OR " +
		                        "SEVERITY = 'Critical' OR " + 
		                        "SEVERITY = 'Emergency'";
	
	private static final String ACSR_DEFAULT_SERVERLOG_QUERY = 
		ACSR_SERVERLOG_ERRORS_QUERY;

	/**
	 * These defaults are overwritten on every request by extractSessionParameters before they are
	 * used.
	 */
	private String queryString = "";
	private long endTime = Long.MAX_VALUE;
	private long beginTime = 0;
	private String accessorType = ACSR_DEFAULT_TYPE;
	private String serverName = "myserver";

	private WLSMBeanServerConnectionFactory mbsFactory = null;
	private WLDFAccessRuntimeMBean dar = null;
	private WLDFDataAccessRuntimeMBean ddar = null;

	private ServerRuntimeMBean serverRuntime;

	
	
	/**
	 * The lookup only runs while ddar is null. After the first request sets ddar, the cached dar
	 * and serverRuntime are reused. Any failure is rethrown unchecked.
	 */
	private void initialize() {
		try {
			if (ddar == null) {
				mbsFactory = new WLSMBeanServerConnectionFactory();
				MBeanServerConnection mbs = mbsFactory.getRuntimeMBeanServer();
				ObjectName objectName = new ObjectName(
						RuntimeServiceMBean.OBJECT_NAME);

				// Builds a typed proxy for the runtime service MBean so its attributes can be read
				// as ordinary method calls.
				RuntimeServiceMBean runtimeService = (RuntimeServiceMBean) MBeanServerInvocationHandler
						.newProxyInstance(mbs, objectName);
				
				serverRuntime = runtimeService.getServerRuntime();
				
				dar = serverRuntime.getWLDFRuntime()
						.getWLDFAccessRuntime();
			}
		} catch (Throwable t) {
			throw new RuntimeException(t);
		}
	}

	@Override
	protected WebAppResponseImpl executeWebApp(WebAppRequestImpl request)
			throws ZentaViaServiceFailureException, ZentaViaServiceException {
		WebAppResponseImpl resp = new WebAppResponseImpl();

		try {
	
			// initialize must run first, because extractSessionParameters uses serverRuntime and
			// dar.
			initialize();
			
			extractSessionParameters(request.getHttpServletRequest());

			StringWriter w = new StringWriter();
			PrintWriter out = new PrintWriter(w);

			runAccessor(out);

			resp.setHasHtmlFormat(true);
			resp.setHtmlFormat(w.toString());

			// The same HTML is stored both as the HTML format and as the result.
			resp.setResult(w.toString());
		} catch (ManagementException ex) {
			throw new ZentaViaServiceException(ex);
		}
		return resp;
	}
	
	protected void runAccessor(PrintWriter out) throws ZentaViaServiceException {
		try {	
			writeParametersControls(out);
			ColumnInfo[] cis = ddar.getColumns();
			// Opens a cursor over records between beginTime and endTime that match queryString.
			// The cursor is closed in the finally block below.
			String cursor = ddar.openCursor(beginTime, endTime, queryString);
			try {
				out.println("<table  cellpadding='5' cellspacing='5'  class='details' border='0'>");
				out.println("<tr>");
				
				for (ColumnInfo ci : cis) {
					out.println("<th>");
					out.println(ci.getColumnName());
					out.println("</th>");
				}
				
				out.println("</tr>");	
				
				int recordCount = 0;
				Object[] data = ddar.fetch(cursor);
				// fetch returns a batch of rows, and the loop stops when a batch comes back empty.
				// Each element of a batch is one row as an Object array whose values follow the
				// column order.
				while (data.length > 0) {
					for (Object o : data) {
						// Counts rows across all batches. For example, batches of 50 and 12 rows
						// give a total of 62.
						recordCount++;
						Object[] values = (Object[]) o;
						out.println("<tr>");
						
						for (Object value : values) {
							out.println("<td>");
							if (value != null) {
								// Non-null values go through escape before being written; null
								// values are written as the literal text null.
								out.println(escape(value.toString()));
							} else {
								out.println("null");
							}
							out.println("</td>");
						}
						
						out.println("</tr>");
					}
					data = ddar.fetch(cursor);
				}
				
				out.println("</table>");

				
				out.println("<table cellpadding='5' cellspacing='5'  class='details' border='0'>");
				out.println("<tr>");
				out.println("<td>Total records found: <B>" + recordCount + "</B></td>");
				out.println("</tr>");
				out.println("</table>");
			} finally {
				// Closing the cursor here releases it even if writing the rows fails part-way.
				if (cursor != null) {
					ddar.closeCursor(cursor);
				}
			}
		} catch (Throwable t) {
			throw new ZentaViaServiceException(
					"Unexpected exception in AccessorHandler", t);
		}
	}
	
	private String translateQueryString() {
		// The query is written inside a double-quoted value attribute, so double quotes become
		// single quotes. For example, SEVERITY = "Error" becomes SEVERITY = 'Error'.
		return queryString.replace("\"", "'");
		
	}
	
	private void extractSessionParameters(HttpServletRequest r)
			throws ManagementException, ZentaViaServiceException {
		// A missing accessor type falls back to ServerLog and is then trimmed.
		accessorType = r.getParameter(ACSR_TYPE_PARAM);
		if (accessorType == null) {
			accessorType = ACSR_DEFAULT_TYPE;
		}
		
		accessorType = accessorType.trim();

		queryString = r.getParameter(QUERY_STRING_PARAM);
		
		// A missing query defaults to a severity filter for ServerLog and to an empty string for
		// other accessors. A submitted empty field arrives as "" rather than null, so it keeps no
		// filter.
		if (queryString == null) {
			if (accessorType.equals(ACSR_DEFAULT_TYPE)) {
				queryString = "SEVERITY IN ('Warning','Error','Critical','Emergency')";
			} else {
				queryString = "";
			}
		}


		try {
			// Each time is taken as milliseconds when it parses as a long, and otherwise parsed
			// with the dd-MM-yyyy HH:mm:ss pattern. The form shows its times in that pattern, so a
			// resubmitted form goes through the second branch. A missing begin time uses the
			// server's activation time, and a missing end time uses the current time.
			String bTime = r.getParameter(BEGIN_TIME_PARAM);
			if (bTime == null) {
				beginTime = serverRuntime.getActivationTime();
			} else {
				try {
					beginTime = Long.parseLong(bTime);
				} catch (NumberFormatException ne) {
					beginTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
							.parse(bTime).getTime();
				}
			}

			String eTime = r.getParameter(END_TIME_PARAM);
			if (eTime == null) {
				endTime = new Date().getTime();
			} else {
				try {
					endTime = Long.parseLong(eTime);
				} catch (NumberFormatException ne) {
					endTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
							.parse(eTime).getTime();
				}
			}
		} catch (ParseException ex) {

			// Because this throws before the lookup below, ddar keeps the value from the previous
			// request when a time cannot be parsed.
			throw new ZentaViaServiceException(ex.getMessage(), ex);
		}
		// Selects the data access runtime for the chosen type. runAccessor reads its columns and
		// records.
		ddar = dar.lookupWLDFDataAccessRuntime(accessorType);
	}


	private void writeParametersControls(PrintWriter out)
			throws ManagementException, UnsupportedEncodingException {
		String[] accessorNames = dar.getAvailableDiagnosticDataAccessorNames();

		
		
		out
				.print("<table cellpadding='2' cellspacing='5' border='0'><tr align='middle:0%'><td style='vertical-align:middle;'> "
						+ "Accessor Type: </td>");
		out
				.print("<td style='vertical-align:middle;'><form padding='0' method='get'>\n"
						+ "<select size='1' name='"
						+ ACSR_TYPE_PARAM
						+ "'>\n");
		for (String accessorName : accessorNames) {
			out.print("<option value='" + accessorName + "'");
			// The option value carries the raw accessor name, so the submitted value can match
			// accessorType; only the visible text is URL-encoded.
			if (accessorName.equals(accessorType)) {
				out.print(" selected='selected'");
			}
			out.print(">" + URLEncoder.encode(accessorName, "UTF-8") + 
					" </option>\n");
		}

		final String queryStringId = "accessor_query_string_id";
		final String beginTimeId   = "accessor_start_time_string_id";
		final String endTimeId     = "accessor_end_time_string_id";
		
		// The hidden command=zentaViaAccess input is what makes AccessorRequest accept the
		// submitted form. Each time field is filled with its current value formatted as dd-MM-yyyy
		// HH:mm:ss.
		out.print("</select>\n</td>" + "<td style='vertical-align:middle;'> "
				+ "Begin Time(ms): " + 
				"<input name=\"command\" value=\"zentaViaAccess\" type=\"hidden\">" + 
				
				"<input type='text' size='17' " + 
				"name='" + BEGIN_TIME_PARAM + "' " +
				"id='" + beginTimeId + "' " + 
				"value='" +   new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(beginTime)) + 
				"'/>\n" + 
				"<a href=\"javascript:NewCal('" + beginTimeId + "','ddmmyyyy',true,24)\">select</a>" + 
				" End Time (ms): " + 
				"<input type='text' size='17' " + "name='" + END_TIME_PARAM +
				"' " + "id='" + endTimeId + "' " +  "value='"
				+ new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(endTime)) + "'/>\n" +
				"<a href=\"javascript:NewCal('" + endTimeId + "','ddmmyyyy',true,24)\">select</a>" + 
				"</td>" + "</tr>" + "</table><BR>" + "<table cellpadding='2' cellspacing='0' " + "border='0'>" + "<tr align='middle:0%'>" + "<td style='vertical-align:middle;'>" + " Query String: </td>" + "<td style='vertical-align:middle;'>"
				+ "<input type='text' size='120' id='" + queryStringId + "' " + "name='"
				+ QUERY_STRING_PARAM + "' value=\"" + translateQueryString() + "\"/>\n" + " <input type='submit' value='Run Query' style='" + "color:black;background-color:cornsilk" + "'/> \n" + "</form>"
				+ "</td>" + "</tr>" + "</table>");
		

		// The query field's suggestions come from usrSsn's accessor data.
		addAutoComplete(out, queryStringId);
		
		// autocomplete suggestions for the time fields: now and 5 min to 8 hours back
		long time = new Date().getTime();
		
		// Offsets are in milliseconds. For example, 5*60*1000 is 300000, and 8*60*60*1000 is
		// 28800000, which still fits in an int.
		String timeValues = 
			"'" + time + "'," + 
			"'" + (time -   5*60*1000) + "'," +  
			"'" + (time -  10*60*1000) + "'," +  
			"'" + (time -  15*60*1000) + "'," +  
			"'" + (time -  30*60*1000) + "'," +  
			"'" + (time -  60*60*1000) + "'," +  
			"'" + (time -  2*60*60*1000) + "'," +  
			"'" + (time -  4*60*60*1000) + "'," +  
			"'" + (time -  8*60*60*1000) + "'";
		
		// Same offsets as timeValues and in the same order, rendered with Date.toString, so each
		// entry here describes the millisecond value at the same index.
		String dateValues = 
			"'" + new Date(time) + "'," +  
			"'" + new Date(time - 5*60*1000) + "'," +  
			"'" + new Date(time - 10*60*1000) + "'," +  
			"'" + new Date(time - 15*60*1000) + "'," +  
			"'" + new Date(time - 30*60*1000) + "'," +  
			"'" + new Date(time - 60*60*1000) + "'," +  
			"'" + new Date(time - 2*60*60*1000) + "'," +  
			"'" + new Date(time - 4*60*60*1000) + "'," +  
			"'" + new Date(time - 8*60*60*1000) + "'";
		
		// Both time fields get their own pair of arrays with identical contents, attached by
		// element id.
		out.println(
				"<script language='javascript'>\n" + 
				"actb_time_data_strings = new Array(" + timeValues + ");\n" +
				"actb_time_data_strings_desc = new Array(" + dateValues + ");\n" +
				
				"actb_end_time_data_strings = new Array(" + timeValues + ");\n" +
				"actb_end_time_data_strings_desc = new Array(" + dateValues + ");\n" +
				"new actb(document.getElementById('" + beginTimeId + "'),actb_time_data_strings,actb_time_data_strings_desc);" +
				"new actb(document.getElementById('" + endTimeId + "'),actb_end_time_data_strings,actb_end_time_data_strings_desc);" + 
				"\n</script>");
		
		
	}
	
	
	
	protected void addAutoComplete(PrintWriter out, String queryStringId) {
		out.println(usrSsn.getAccessorData().getAutoCompleteHtml(queryStringId));
	}
}
