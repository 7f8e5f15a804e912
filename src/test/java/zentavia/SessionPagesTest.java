/*
 * Checks the per-session pages through the servlet: bookmarks kept across trees, the history list
 * and its detail view, the bottom frame selector, and the about page with and without header and
 * footer. Each test logs in its own client, so its bookmarks and history start at that login.
 */
package zentavia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Bookmarks, history, about, header, footer and bottom frame: through the servlet.
 */
public class SessionPagesTest {

	@Test
	public void bookmarksInTwoTreesListGoToAndClear() throws Exception {
		ConsoleClient client = ConsoleClient.loggedIn();
		client.command("cd('serverConfig:/Servers/AdminServer')");
		client.command("zentaViaBookmarkAdd");
		client.command("serverRuntime()");
		client.command("cd('JVMRuntime')");
		// zentaViaBookmarkAdd stores the current location and returns the list, so the second add
		// shows both bookmarks, one per tree.
		String list = client.command("zentaViaBookmarkAdd");
		assertTrue(list.contains(">serverConfig:/Servers/AdminServer</a>"));
		assertTrue(list.contains(">serverRuntime:/JVMRuntime</a>"));

		// Going to a bookmark changes to that location, and the page then shows the MBean's object
		// name.
		String back = client.command("zentaViaBookmarkGet", "zentaViaBookmarkLocation", "serverConfig:/Servers/AdminServer");
		assertTrue(back.contains("com.bea:Name=AdminServer,Type=Server"));
		// The following ls('c') lists children of the bookmarked location.
		assertTrue(client.command("ls('c')").contains("cd('serverConfig:/Servers/AdminServer/Log')"));

		// A bookmark to a location that doesn't exist shows WLST's cd error.
		String missing = client.command("zentaViaBookmarkGet", "zentaViaBookmarkLocation", "serverConfig:/Servers/Gone");
		assertTrue(missing.contains("No such file or directory"));

		// After clearing, no links to bookmarked locations remain.
		String cleared = client.command("zentaViaBookmarkClear", "zentaViaGlobalParamHideHdrFtr", "true");
		assertFalse(cleared.contains("zentaViaBookmarkLocation="));
	}

	@Test
	public void historyInOrderWithDetailAndClear() throws Exception {
		ConsoleClient client = ConsoleClient.loggedIn();
		String login = client.command("zentaViaHistory");
		// The history right after login must show neither the password nor the text class
		// ZentaVia.
		assertFalse(login.contains(ConsoleClient.PASSWORD) || login.contains("class ZentaVia"));
		client.command("get('DomainVersion')");
		client.command("get('AdminServerName')");
		String history = client.command("zentaViaHistory");
		// Entries appear in the order the commands ran.
		int first = history.indexOf(">get('DomainVersion')</a>");
		assertTrue(first > 0 && history.indexOf(">get('AdminServerName')</a>") > first);
		// The detail view puts each command's output on the line after the command.
		assertTrue(client.command("zentaViaHistoryDetail").contains("get('DomainVersion')\n'10.3.6.0'"));

		String cleared = client.command("zentaViaClearHistory", "zentaViaGlobalParamHideHdrFtr", "true");
		assertFalse(cleared.contains("get('DomainVersion')"));
		assertFalse(client.command("zentaViaHistoryDetail", "zentaViaGlobalParamHideHdrFtr", "true")
				.contains("DomainVersion"));
	}

	@Test
	public void bottomFrameAboutHeaderAndFooter() throws Exception {
		ConsoleClient client = ConsoleClient.loggedIn();
		client.command("zentaViaBookmarkAdd");
		// Frame id 2 shows bookmarks in the bottom frame, and the choice holds for later pages
		// such as wlst(). Id 7 shows no bookmarks but still offers the selector.
		String page = client.command("zentaViaBottomFrameSet", "zentaViaBottomFrameId", "2");
		assertTrue(page.contains("<b>Bookmarks</b>"));
		assertTrue(client.command("wlst()").contains("<b>Bookmarks</b>"));
		page = client.command("zentaViaBottomFrameSet", "zentaViaBottomFrameId", "7");
		assertFalse(page.contains("<b>Bookmarks</b>"));
		assertTrue(page.contains("zentaViaBottomFrameSet"));

		String about = client.command("zentaViaAbout");
		// The about page must state version 0.60 and a build time in dd-MM-yyyy HH:mm:ss form.
		// (?s) lets .* match across line breaks.
		assertTrue(about.matches("(?s).*version 0\\.60, built on \\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d.*"));
		assertTrue(about.contains("?command=serverRuntime()") && about.contains("?command=disconnect()"));
		assertTrue(about.contains("zentaViaBottomFrameId"));

		// With header and footer hidden, the version stays but the navigation links and the frame
		// selector are gone.
		String bare = client.command("zentaViaAbout", "zentaViaGlobalParamHideHdrFtr", "true");
		assertTrue(bare.contains("version 0.60"));
		assertFalse(bare.contains("?command=disconnect()") || bare.contains("zentaViaBottomFrameId"));
	}
}
