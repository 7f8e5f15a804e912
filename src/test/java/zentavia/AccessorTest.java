/*
 * Drives the zentaViaAccess page through ConsoleClient with header and footer hidden. It checks
 * the default server log query of warnings and worse, queries and time windows over the harvested
 * data archive, and the error for an unreadable begin time. Each test logs in its own client, and
 * record counts come from the page's Total records found line.
 */
package zentavia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The WLDF accessor page through the servlet.
 */
public class AccessorTest {

	/**
	 * Returns the number that follows Total records found. If the page lacks that line, the test
	 * fails instead of getting a default.
	 */
	static int count(String page) {
		Matcher m = Pattern.compile("Total records found: <B>(\\d+)</B>").matcher(page);
		assertTrue(m.find());
		return Integer.parseInt(m.group(1));
	}

	/**
	 * Appends zentaViaGlobalParamHideHdrFtr=true after the caller's name, value pairs, so only the
	 * page body is checked.
	 */
	static String access(ConsoleClient client, String... params) throws Exception {
		String[] all = new String[params.length + 2];
		System.arraycopy(params, 0, all, 0, params.length);
		all[params.length] = "zentaViaGlobalParamHideHdrFtr";
		all[params.length + 1] = "true";
		return client.command("zentaViaAccess", all);
	}

	@Test
	public void serverLogWarningsSinceActivationShowARefusedLogin() throws Exception {
		// A wrong password and a username holding markup are sent first so the server log holds
		// refused logins. The page must show that username HTML escaped.
		new ConsoleClient().login("a-wrong-password");
		new ConsoleClient().post("/zentavia", "command", "zentaViaConnect", "username", "<i>intruder</i>", "password", "x",
				"protocol", "t3", "hostPort", "127.0.0.1:" + ConsoleClient.server().getPort());
		ConsoleClient client = ConsoleClient.loggedIn();
		String page = access(client);
		assertTrue(page.contains("Authentication of user &lt;i&gt;intruder&lt;/i&gt; failed"));
		assertTrue(page.contains("<option value='ServerLog' selected='selected'>"));
		assertTrue(page.contains("<option value='HarvestedDataArchive'"));
		assertTrue(page.contains("SEVERITY IN ('Warning','Error','Critical','Emergency')"));
		assertTrue(page.contains("Authentication of user weblogic failed"));
		assertFalse(page.contains("User weblogic logged in"));
		assertTrue(count(page) >= 1);
	}

	@Test
	public void archiveQueriesAndTimeWindows() throws Exception {
		ConsoleClient client = ConsoleClient.loggedIn();
		// Gives the harvester, whose period the client sets at startup, time to collect before the
		// archive is read.
		Thread.sleep(700);
		String all = access(client, "accessorType", "HarvestedDataArchive");
		// An empty value attribute shows that the query field stays blank when no queryString is
		// sent.
		assertTrue(all.contains("value=\"\""));
		int records = count(all);
		assertTrue(records > 0);
		String narrowed = access(client, "accessorType", "HarvestedDataArchive", "queryString",
				"ATTRNAME = 'AcceptCount' AND NAME IN ('com.bea:ServerRuntime=AdminServer,Name=Default[http],Type=ServerChannelRuntime')");
		// The narrowed query must find some records but fewer than the unfiltered archive. Its
		// rows show AcceptCount and not HeapFreeCurrent.
		assertTrue(count(narrowed) > 0 && count(narrowed) < records);
		assertFalse(narrowed.contains("<td>\nHeapFreeCurrent"));
		assertTrue(narrowed.contains("<td>\nAcceptCount"));

		long now = System.currentTimeMillis();
		// The begin time is one hour ahead, written in the dd-MM-yyyy HH:mm:ss form, so that
		// window holds no records. The next call uses the other form, milliseconds, with beginTime
		// 0 and endTime now.
		String future = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(now + 3600000));
		assertTrue(count(access(client, "accessorType", "HarvestedDataArchive", "beginTime", future)) == 0);
		assertTrue(count(access(client, "accessorType", "HarvestedDataArchive", "beginTime", "0", "endTime",
				String.valueOf(now))) > 0);
		assertTrue(count(access(client, "queryString", "SUBSYSTEM = 'Security'", "beginTime", "0")) > 0);
	}

	@Test
	public void aBeginTimeThatIsNeitherFormShowsTheParseError() throws Exception {
		ConsoleClient client = ConsoleClient.loggedIn();
		String page = access(client, "beginTime", "yesterday");
		// Either the HTML escaped or the raw form of the parse message is accepted.
		assertTrue(page.contains("Unparseable date: &quot;yesterday&quot;") || page.contains("Unparseable date: \"yesterday\""));
	}
}
