/*
 * Tests the monitoring pages built from harvested WLDF history through the servlet: the monitor
 * page's panels and PNG images, chart panel commands with summary by type, and SVG chart content
 * under instance regex, non-zero, chart type and time-window parameters. Unit checks cover
 * ChartHandler's series building, ChartWebData's duration parsing, and the shape of AccessorUtil's
 * history read through a WLST interpreter running Accessor.py. Every test reuses one client logged
 * in once before them all. That setup then waits a second before any test runs.
 */
package zentavia.webapp.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jfree.data.time.TimeSeriesCollection;
import org.junit.BeforeClass;
import org.junit.Test;

import zentavia.ConsoleClient;
import zentavia.common.AccessorUtil;
import zentavia.webapp.framework.Sessions;
import zentavia.wlst.ZentaviaWlstInterpreter;

/**
 * The monitoring pages and the chart image through the servlet, and the rules they rest on.
 */
public class MonitorPagesTest {
	/**
	 * The work manager runtime MBean type is used as the harvested type in chart requests and in
	 * the history lookup.
	 */
	static final String TYPE = "weblogic.management.runtime.WorkManagerRuntimeMBean";
	static ConsoleClient client;

	@BeforeClass
	public static void harvest() throws Exception {
		client = ConsoleClient.loggedIn();
		Thread.sleep(1000);
	}

	/**
	 * Builds an image URL with showImage=false (SVG rather than PNG, per the tests), a 600000 ms
	 * (10 min) window and AdminServer only. Extra arguments come as name/value pairs and each
	 * value is URL-encoded, so the count must be even.
	 */
	static String svg(String... params) throws Exception {
		StringBuffer query = new StringBuffer("/zentavia?command=zentaViaChart&showImage=false&showLegend=true&showTitle=true"
				+ "&type=" + TYPE + "&duration=600000&servers=AdminServer");
		for (int i = 0; i < params.length; i += 2) {
			query.append("&" + params[i] + "=" + URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		String image = new String(client.get(query.toString()), "UTF-8");
		return image;
	}

	@Test
	public void monitorPageHasAPanelPerHarvestedAttributeWithItsImage() throws Exception {
		String page = client.command("zentaViaMonitor");
		assertTrue(page.contains("JVMRuntime HeapFreeCurrent") && page.contains("WorkManagerRuntime CompletedRequests"));
		// Captures the chart id and the image src. The width element must use the same id, and the
		// src has its &amp; entities turned back into & before fetching. Bytes 1 to 3 of the PNG
		// signature read "PNG".
		Matcher src = Pattern.compile("<img id='(chart_\\d+)' onclick='customizeMenu_\\1\\(\\)' src=\"([^\"]+)\"").matcher(page);
		assertTrue(src.find());
		assertTrue(page.contains("id='width_" + src.group(1) + "'"));
		byte[] png = client.get("/zentavia" + src.group(2).replace("&amp;", "&"));
		assertEquals("image/png", client.contentType);
		assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));

		// showInstance puts instance names such as weblogic.admin.RMI in titles. singleChart with
		// smCols 3 gives four images, and the page must have a row of three top-aligned cells.
		String perInstance = client.command("zentaViaMonitor", "showInstance", "true");
		assertTrue(perInstance.contains("WorkManagerRuntime weblogic.admin.RMI"));
		String perType = client.command("zentaViaMonitor", "singleChart", "true", "smCols", "3");
		assertEquals(4, perType.split("<img id='chart_").length - 1);
		assertTrue(perType.matches("(?s).*<tr>\\s*<td style='vertical-align:top'>.*?</td>\\s*<td style='vertical-align:top'>.*?</td>\\s*<td style='vertical-align:top'>.*?</td>\\s*</tr>.*"));
	}

	@Test
	public void chartPanelAndSummaryByType() throws Exception {
		// "5 min" turns into duration=300000 in the generated URL, and exactly one customize menu
		// function is defined.
		String one = client.command("zentaViaChartPanel", "type", TYPE, "attr", "CompletedRequests", "duration", "5 min");
		assertEquals(1, one.split("customizeMenu_chart_\\d+\\(\\) \\{").length - 1);
		assertTrue(one.contains("duration=300000"));
		String summary = client.command("zentaViaChartPanel", "smByType", "true", "smHvTypes", TYPE, "smCols", "1",
				"showImage", "true");
		assertEquals(2, summary.split("<img id='chart_").length - 1);

		// Uses a newly logged-in client. instRegex R+MI matches RMI, so only that instance shows
		// in the fetched legend.
		String regex = ConsoleClient.loggedIn().command("zentaViaChartPanel", "type", TYPE, "attr", "CompletedRequests",
				"instRegex", "R+MI", "showImage", "false", "showLegend", "true", "servers", "AdminServer");
		Matcher src = Pattern.compile("id='chart_\\d+' onclick='[^']*' src=\"([^\"]+)\"").matcher(regex);
		assertTrue(src.find());
		String image = new String(client.get("/zentavia" + src.group(1).replace("&amp;", "&")), "UTF-8");
		assertTrue(image.contains("[I] weblogic.admin.RMI") && !image.contains("[I] weblogic.kernel.Default"));
	}

	@Test
	public void imageSeriesFollowTypeFiltersAndWindow() throws Exception {
		// The SVG starts with an XML declaration and has content type image/svg+xml, with any
		// charset cut off. Legend names take the form "[S] server [I] instance [A] attribute", and
		// nonZero drops RMI's PendingRequests series.
		String all = svg("attr", "PendingRequests");
		assertTrue(all.startsWith("<?xml"));
		assertEquals("image/svg+xml", client.contentType.split(";")[0]);
		assertTrue(all.contains("[S] AdminServer [I] weblogic.admin.RMI [A] PendingRequests"));
		assertFalse(svg("attr", "PendingRequests", "nonZero", "true").contains("[I] weblogic.admin.RMI [A] PendingRequests"));

		String narrowed = svg("attr", "CompletedRequests", "instRegex", "RMI");
		assertTrue(narrowed.contains("[I] weblogic.admin.RMI") && !narrowed.contains("[I] weblogic.kernel.Default"));
		// For CompletedRequests, chartType 0 gives four series and chartType 1 gives two.
		assertEquals(4, svg("attr", "CompletedRequests", "chartType", "0").split("\\[A\\] CompletedRequests").length - 1);
		assertEquals(2, svg("attr", "CompletedRequests", "chartType", "1").split("\\[A\\] CompletedRequests").length - 1);

		// A window in 2001 still gives a valid SVG, just without series. An unreadable startTime
		// shows the parse error text in the response.
		String empty = svg("startTime", "01-01-2001 00:00:00", "endTime", "01-01-2001 01:00:00");
		assertTrue(empty.startsWith("<?xml") && !empty.contains("[S] AdminServer"));
		assertTrue(new String(client.get("/zentavia?command=zentaViaChart&type=" + TYPE + "&startTime=someday"), "UTF-8")
				.contains("Unparseable date: \"someday\""));
	}

	/**
	 * Proxy request: any call whose first argument equals a listed name returns its value, wrapped
	 * in a one-element array when the method returns an array (as getParameterValues does). Every
	 * other call, including calls without arguments, returns null.
	 */
	static HttpServletRequest request(final String... params) {
		return (HttpServletRequest) Proxy.newProxyInstance(MonitorPagesTest.class.getClassLoader(),
				new Class[] { HttpServletRequest.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						for (int i = 0; args != null && i < params.length; i += 2) {
							if (params[i].equals(args[0])) {
								return method.getReturnType().isArray() ? new String[] { params[i + 1] } : params[i + 1];
							}
						}
						return null;
					}
				});
	}

	/**
	 * Maps Dates one second apart, starting at 1000000 ms after the epoch, to the given strings.
	 * The TreeMap keeps them in time order.
	 */
	static Map series(String... values) {
		Map times = new TreeMap();
		for (int i = 0; i < values.length; i++) {
			times.put(new Date(1000000L + i * 1000), values[i]);
		}
		return times;
	}

	@Test
	public void deltaNonZeroSeriesAndInternalInstances() throws Exception {
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { HttpServletResponse.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return null;
					}
				});
		// Per the asserts: "not a number" is skipped, leaving 3 Count points; all-zero Idle is
		// dropped under nonZero; the weblogic.internal instance is excluded; the instance label is
		// the Name "a". Delta gives 3 - 1 = 2 and 6 - 3 = 3.
		ChartHandler handler = new ChartHandler(Sessions.create(), request("nonZero", "true"), response);
		Map attributes = new TreeMap();
		attributes.put("Count", series("1", "3", "6", "not a number"));
		attributes.put("Idle", series("0", "0"));
		Map instances = new TreeMap();
		instances.put("com.bea:Name=a,Type=X", attributes);
		instances.put("com.bea:Name=weblogic.internal,Type=X", series());
		Map servers = new TreeMap();
		servers.put("s1", instances);

		TimeSeriesCollection regular = handler.getTimeSeriesCollection(servers, false);
		assertEquals(1, regular.getSeriesCount());
		assertEquals("[S] s1 [I] a [A] Count", regular.getSeries(0).getName());
		assertEquals(3, regular.getSeries(0).getItemCount());
		TimeSeriesCollection delta = handler.getTimeSeriesCollection(servers, true);
		assertEquals(2, delta.getSeries(0).getItemCount());
		assertEquals(2f, delta.getSeries(0).getValue(0).floatValue(), 0f);
		assertEquals(3f, delta.getSeries(0).getValue(1).floatValue(), 0f);
		assertTrue(handler.excludeHarvestedInstance("weblogic.Internal.x"));
		assertFalse(handler.excludeHarvestedInstance("weblogic.kernel.Default"));
	}

	@Test
	public void durationsAreReadWithTheirUnit() {
		// A number with a unit (min, hour, HR, day) is scaled to milliseconds, and a bare number
		// is taken as milliseconds. 30 days is 2592000000, beyond int range, which is why the
		// result is a long. "5 weeks" must give 90000.
		ChartWebData data = new ChartWebData();
		assertEquals(300000, time(data, "5 min"));
		assertEquals(3600000, time(data, "1 hour"));
		assertEquals(7200000, time(data, "2 HR"));
		assertEquals(2592000000L, time(data, "30 day"));
		assertEquals(1500, time(data, "1500"));
		assertEquals(90000, time(data, "5 weeks"));
	}

	static long time(ChartWebData data, String value) {
		return data.getTimeInMillisec(request("duration", value), "duration");
	}

	@Test
	public void historyIsServerInstanceAttributeTimeValueInTimeOrder() throws Exception {
		// Connects with weblogic/welcome1 and loads Accessor.py from the source tree, relative to
		// the working directory. The history nests server, then instance object name, then
		// attribute, then Date to value string. Times must rise strictly, each value must parse as
		// a long, and the call must leave exactly one WLST response.
		ZentaviaWlstInterpreter wlst = new ZentaviaWlstInterpreter();
		wlst.exec("connect('weblogic','welcome1','t3://127.0.0.1:" + ConsoleClient.server().getPort() + "')");
		wlst.exec(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
				"src/main/webapp/files/wlstscripts/zentavia/wldf/Accessor.py")), "UTF-8"));
		AccessorUtil util = new AccessorUtil(wlst);
		Map history = util.getDomainWideHistory("AdminServer", TYPE, "CompletedRequests", "None", -1, -1, 60000, "",
				"", "", "");
		Map instances = (Map) history.get("AdminServer");
		Map attributes = (Map) instances.get("com.bea:ServerRuntime=AdminServer,Name=weblogic.admin.RMI,Type=WorkManagerRuntime");
		Map times = (Map) attributes.get("CompletedRequests");
		assertTrue(times.size() >= 2);
		long last = 0;
		for (Object time : times.keySet()) {
			assertTrue(((Date) time).getTime() > last);
			last = ((Date) time).getTime();
			Long.parseLong((String) times.get(time));
		}
		assertEquals(1, util.getLastMethodWLSTResponses().size());
	}
}
