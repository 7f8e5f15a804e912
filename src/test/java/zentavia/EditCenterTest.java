/*
 * Exercises WLST edit sessions through the servlet, each test with its own logged-in
 * ConsoleClient. The tests start an edit, set attributes with the zentaViaSet form fields, then
 * save, activate, undo or cancel, and read values back from serverConfig. Pages are checked for
 * the Save to disk and Changes counters, the change table and the restart marker. All tests share
 * one server, and activated changes stay on it.
 */
package zentavia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The ls('a') form and the Edit Center through the servlet.
 */
public class EditCenterTest {
	/**
	 * The trailing slash lets attribute paths be formed by appending a name, as in
	 * edit:/Servers/AdminServer/Notes.
	 */
	static final String SERVER = "edit:/Servers/AdminServer/";

	/**
	 * Switches to the edit tree, then runs startEdit through the command form and returns that
	 * second page.
	 */
	static String startEdit(ConsoleClient client) throws Exception {
		client.command("edit()");
		return client.command("zentaViaExecCmdForm", "commandName", "startEdit");
	}

	/**
	 * Builds the three fields zentaViaSet reads for one attribute, each keyed by its full path:
	 * attrName_, attrOldValue_ and attrNewValue_ followed by the path. more appends further name,
	 * value pairs, such as a second attribute or the sibling options.
	 */
	static String set(ConsoleClient client, String path, String oldValue, String newValue, String... more)
			throws Exception {
		String[] params = new String[6 + more.length];
		params[0] = "attrName_" + path;
		params[1] = path;
		params[2] = "attrOldValue_" + path;
		params[3] = oldValue;
		params[4] = "attrNewValue_" + path;
		params[5] = newValue;
		System.arraycopy(more, 0, params, 6, more.length);
		return client.command("zentaViaSet", params);
	}

	@Test
	public void changeSaveActivateAndReadBack() throws Exception {
		ConsoleClient client = ConsoleClient.loggedIn();
		String page = startEdit(client);
		assertTrue(page.contains("Started edit session"));
		// The counter's text has the same colour as its background, so no number is readable while
		// nothing has changed.
		assertTrue(page.contains("Start <span style='background-color:lightgreen;color:lightgreen;'>"));

		client.command("cd('" + SERVER + "')");
		page = set(client, SERVER + "StuckThreadMaxTime", "600", "700");
		// One unsaved change shows as a bold 1 beside Save to disk and as an in memory row naming
		// the MBean and the attribute.
		assertTrue(page.contains("Save to disk <span style='background-color:lightgreen;color:black;font-weight:bold;'>1</span>"));
		assertTrue(page.contains("<td>in memory</td><td>com.bea:Name=AdminServer,Type=Server</td><td>StuckThreadMaxTime</td>"));

		page = client.command("zentaViaExecCmdForm", "commandName", "save");
		assertTrue(page.contains("Changes <span style='background-color:lightgreen;color:black;font-weight:bold;'>1</span>"));
		// After save, the single change is counted under Changes and Save to disk loses its
		// counter.
		assertFalse(page.contains("Save to disk <span"));

		page = client.command("zentaViaExecCmdForm", "commandName", "activate");
		assertTrue(page.contains("Activation completed"));
		// The activated value is checked by reading it back from the serverConfig tree.
		assertTrue(client.command("get('serverConfig:/Servers/AdminServer/StuckThreadMaxTime')",
				"zentaViaGlobalParamHideHdrFtr", "true").contains("700"));
	}

	@Test
	public void memoryAndSavedChangesAreCountedApartAndUndoneAsTheyAsk() throws Exception {
		ConsoleClient client = ConsoleClient.loggedIn();
		startEdit(client);
		client.command("cd('" + SERVER + "')");
		// The new value holds a quote and markup. The table must show it escaped, and the page
		// must have no Error message.
		String quoted = set(client, SERVER + "Notes", "null", "it's <b>saved</b>");
		assertTrue(quoted.contains("<td>null</td><td>it's &lt;b&gt;saved&lt;/b&gt;</td>") && !quoted.contains("Error message"));
		assertTrue(client.command("get('Notes')").contains("it's &lt;b&gt;saved&lt;/b&gt;"));
		client.command("zentaViaExecCmdForm", "commandName", "save");
		String page = set(client, SERVER + "AcceptBacklog", "300", "400");
		// After Notes is saved, a new unsaved AcceptBacklog change gives one of each count, and
		// the table tells saved entries from in memory ones.
		assertTrue(page.contains("Changes <span style='background-color:lightgreen;color:black;font-weight:bold;'>1</span>"));
		assertTrue(page.contains("Save to disk <span style='background-color:lightgreen;color:black;font-weight:bold;'>1</span>"));
		assertTrue(page.contains("<td>saved</td><td>com.bea:Name=AdminServer,Type=Server</td><td>Notes</td>"));
		assertTrue(page.contains("?command=cMgr.undoUnactivatedChanges()"));
		// the changed attributes carry the change marker in the attribute view
		String attributes = client.command("ls('a')", "zentaViaGlobalParamHideHdrFtr", "true");
		// In ls('a'), the row of a changed attribute carries the green .. marker cell right before
		// its TF_colValue cell.
		assertTrue(attributes.contains("<span style='background-color:lightgreen;color:lightgreen;'>..</span> &nbsp;</td><td valign='top' TF_colKey='directory' TF_colValue='AcceptBacklog'"));

		page = client.command("zentaViaExecCmdForm", "commandName", "undo");
		// undo drops only the unsaved change, and the saved Notes change keeps the Changes
		// counter.
		assertFalse(page.contains("Save to disk <span"));
		assertTrue(page.contains("Changes <span"));

		set(client, SERVER + "AcceptBacklog", "300", "400");
		// The undo link offered on the page, run directly, leaves neither counter on the next
		// wlst() page.
		client.command("cMgr.undoUnactivatedChanges()");
		page = client.command("wlst()");
		assertFalse(page.contains("Changes <span") || page.contains("Save to disk <span"));

		set(client, SERVER + "AcceptBacklog", "300", "400");
		page = client.command("zentaViaExecCmdForm", "commandName", "cancelEdit");
		// After cancelEdit the edit menu shows Start again as a plain link.
		assertTrue(page.contains(">Start </a>"));
		assertFalse(page.contains("Save to disk <span"));
	}

	@Test
	public void siblingsCheckboxesAndUnchangedValues() throws Exception {
		ConsoleClient client = ConsoleClient.loggedIn();
		startEdit(client);
		client.command("cd('" + SERVER + "')");
		// With updateSiblings, the Notes change reaches each server named in siblings under
		// parentDir. ListenAddress is sent with its old value equal to its new one.
		String page = set(client, SERVER + "Notes", "null", "on every server", "parentDir", "edit:/Servers",
				"siblings", "AdminServer,ManagedServer1", "updateSiblings", "true",
				"attrName_" + SERVER + "ListenAddress", SERVER + "ListenAddress",
				"attrOldValue_" + SERVER + "ListenAddress", "127.0.0.1",
				"attrNewValue_" + SERVER + "ListenAddress", "127.0.0.1");
		assertTrue(page.contains("<td>com.bea:Name=ManagedServer1,Type=Server</td><td>Notes</td>"));
		assertTrue(page.contains("<td>com.bea:Name=AdminServer,Type=Server</td><td>Notes</td>"));
		// An attribute whose new value equals its old value produces no change row.
		assertFalse(page.contains("<td>ListenAddress</td>"));

		client.command("cd('edit:/')");
		// For the new value only the _isCheckbox marker is sent, and the test expects
		// ConsoleEnabled to read back False. saveAndActivate=Activate saves and activates in this
		// same request.
		page = client.command("zentaViaSet", "attrName_edit:/ConsoleEnabled", "edit:/ConsoleEnabled",
				"attrOldValue_edit:/ConsoleEnabled", "true", "attrNewValue_edit:/ConsoleEnabled_isCheckbox", "true",
				"saveAndActivate", "Activate");
		assertTrue(page.contains("Activation completed"));
		assertTrue(client.command("get('serverConfig:/ConsoleEnabled')").contains("False"));
		assertTrue(client.command("get('serverConfig:/Servers/ManagedServer1/Notes')").contains("on every server"));
		// ConsoleEnabled needs a restart once activated
		assertTrue(client.command("edit()").contains("Restart ? <span style='background-color:lightgreen;color:lightgreen;'>"));
	}

	@Test
	public void restartMarkerRefusedValueAndReadOnlyTree() throws Exception {
		ConsoleClient client = ConsoleClient.loggedIn();
		startEdit(client);
		client.command("cd('" + SERVER + "')");
		String attributes = client.command("ls('a')", "zentaViaGlobalParamHideHdrFtr", "true");
		assertTrue(attributes.contains("Restart Required Marker"));
		int port = attributes.indexOf("TF_colValue='ListenPort'");
		int notes = attributes.indexOf("TF_colValue='Notes'");
		// The R marker must fall inside the ListenPort row. Its last occurrence before that cell
		// has to come after the previous TF_colValue, which is searched for from 30 characters
		// back so that the ListenPort cell itself is skipped.
		assertTrue(attributes.lastIndexOf(">R</span>", port) > attributes.lastIndexOf("TF_colValue", port - 30));
		// No R appears between the end of the previous row and the Notes cell, so Notes carries no
		// restart marker.
		assertFalse(attributes.substring(attributes.lastIndexOf("</tr>", notes), notes).contains(">R</span>"));

		// A port above 65535 is refused, and the message gives the allowed range.
		String refused = set(client, SERVER + "ListenPort", "7001", "99999");
		assertTrue(refused.contains("out of range 1 - 65535"));

		client.command("serverConfig()");
		client.command("cd('serverConfig:/Servers/AdminServer')");
		// In the serverConfig tree, the single attrName and attrValue form of zentaViaSet is
		// refused as read only.
		String readOnly = client.command("zentaViaSet", "attrName", "Notes", "attrValue", "x");
		assertTrue(readOnly.contains("read only"));
		// Returns to edit and cancels, so no edit session is left open on the shared server.
		client.command("edit()");
		client.command("zentaViaExecCmdForm", "commandName", "cancelEdit");
	}
}
