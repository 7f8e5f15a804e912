/*
 * Checks through the servlet the help pages, the command forms they carry, and the
 * zentaViaExecCmdForm request that runs a filled form, including optional and location parameters.
 * It also covers the script command, which runs a WLST script file with system properties. Each
 * test uses its own logged-in client, and hidden() adds the parameter that drops header and
 * footer.
 */
package zentavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/**
 * Help with command forms, find and dumpStack; WLST scripts: through the servlet.
 */
public class HelpAndScriptTest {

	/**
	 * Caller pairs are copied first and zentaViaGlobalParamHideHdrFtr=true is appended last.
	 */
	static String hidden(ConsoleClient client, String command, String... params) throws Exception {
		String[] all = new String[params.length + 2];
		System.arraycopy(params, 0, all, 0, params.length);
		all[params.length] = "zentaViaGlobalParamHideHdrFtr";
		all[params.length + 1] = "true";
		return client.command(command, all);
	}

	@Test
	public void helpTopicsCommandsAndTheCommandForm() throws Exception {
		ConsoleClient client = ConsoleClient.loggedIn();
		assertTrue(client.command("help()").contains("<a href=?command=help('browse')>help('browse')</a>"));
		String all = client.command("help('all')");
		assertTrue(all.contains("<a href=?command=help('startEdit')>") && all.contains("<a href=?command=help('cd')>"));
		// The wildcard topic includes command descriptions, not only links.
		assertTrue(client.command("help('*')").contains("Navigate to the last MBean in the edit tree."));

		String cd = client.command("help('cd')");
		assertTrue(cd.contains("Description:") && cd.contains("Example:"));
		assertTrue(cd.contains("value='zentaViaExecCmdForm'") && cd.contains("name='mbeanName'"));
		// The form runs cd with mbeanName as its argument, which gives cd('Servers').
		String moved = client.command("zentaViaExecCmdForm", "commandName", "cd", "mbeanName", "Servers");
		assertTrue(moved.contains("cd('Servers')"));
		assertTrue(moved.contains("cd('serverConfig:/Servers/AdminServer')"));

		// A signature holding markup is read up to its parenthesis, and the name comes back
		// escaped in the form, never as raw tags.
		String named = client.command("zentaViaGetCmdForm", "zentaViaCmdSignatureParam", "get<b>Name(x)");
		assertTrue(named.contains("value='get&lt;b&gt;Name'") && !named.contains("<b>Name"));
	}

	@Test
	public void optionalParametersAreMarkedAndLeftOutWhenEmpty() throws Exception {
		ConsoleClient client = ConsoleClient.loggedIn();
		String form = client.command("help('find')");
		assertTrue(form.contains("name (optional)") && form.contains("searchInstancesOnly (optional)"));
		// Empty optional fields are left out, so the built call names only the name parameter.
		String found = client.command("zentaViaExecCmdForm", "commandName", "find", "name", "ListenPort", "type", "",
				"searchInstancesOnly", "");
		assertTrue(found.contains("find(name = 'ListenPort')"));
		// The type value is echoed HTML escaped in the result header.
		assertTrue(client.command("zentaViaExecCmdForm", "commandName", "find", "name", "Notes", "type", "<i>Server</i>")
				.contains("<b>MBean Type</b>: [&lt;i&gt;Server&lt;/i&gt;]"));
		// The ManagedServer1 row must show a ListenPort of the server's port plus 2, linked to
		// that server's location.
		assertTrue(found.contains("<td>ListenPort</td><td>" + (ConsoleClient.server().getPort() + 2)
				+ "</td><td><a href=?command=cd('/Servers/ManagedServer1')>"));
		// a command of one parameter gets it by position
		client.command("help('man')");
		// help('man') is opened before its form is run with attrName as the only argument.
		assertTrue(hidden(client, "zentaViaExecCmdForm", "commandName", "man", "attrName", "Servers")
				.contains("man('Servers')"));
	}

	@Test
	public void locationParametersTakeForwardSlashes() throws Exception {
		ConsoleClient client = ConsoleClient.loggedIn();
		String form = client.command("help('exportDiagnosticDataFromServer')");
		assertTrue(form.contains("<input type='file' name='exportFileName'"));
		File file = File.createTempFile("zentavia-export", ".xml");
		String page = client.command("zentaViaExecCmdForm", "commandName", "exportDiagnosticDataFromServer",
				"logicalName", "ServerLog", "exportFileName", file.getPath().replace('/', '\\'));
		assertTrue(page.contains("exportFileName = '" + file.getPath() + "'"));
		assertTrue(file.length() > 0);
		file.delete();
	}

	@Test
	public void aHelpWithoutSignatureHasNoForm() throws Exception {
		ConsoleClient client = ConsoleClient.loggedIn();
		// An unknown command gets a message and no form to run it.
		String page = hidden(client, "help('noSuchCommand')");
		assertTrue(page.contains("No help available for noSuchCommand."));
		assertFalse(page.contains("zentaViaExecCmdForm"));
		// Running the form for an unknown command shows an error page.
		String missing = hidden(client, "zentaViaExecCmdForm", "commandName", "noSuchCommand");
		assertTrue(missing.contains("Error message:"));
	}

	@Test
	public void scriptLoadsSetsPropertiesAndRunsTheFunction() throws Exception {
		ConsoleClient client = ConsoleClient.loggedIn();
		// scripts names the file to load and function is the code run after it. The extra pair
		// becomes a JVM system property of the same name, and the printed harvester path uses its
		// value.
		String page = hidden(client, "script", "scripts", "zentavia/wldf/WLDF.py", "function",
				"print (WLDF()).getHarvesterPath()", "zentavia.script.sys.prop.resource.name", "createdByZentaVia");
		assertTrue(page.contains("serverConfig:/WLDFSystemResources/createdByZentaVia/WLDFResource"));
		// The property can be read here because Server.start runs the server inside the test's
		// JVM.
		assertEquals("createdByZentaVia", System.getProperty("zentavia.script.sys.prop.resource.name"));

		String missing = hidden(client, "script", "scripts", "zentavia/noSuchScript.py", "function", "1");
		// A missing script is reported with the path it was looked up under, /files/wlstscripts.
		assertTrue(missing.contains("/files/wlstscripts/zentavia/noSuchScript.py] not found"));
	}
}
