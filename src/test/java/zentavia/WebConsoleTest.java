/*
 * Drives the web console over HTTP through ConsoleClient and judges each returned HTML page by
 * text it must or must not contain. The tests cover the login form and when it comes back, bad
 * credentials and an unreachable host, moving through the MBean trees with cd and the tree
 * commands, the attribute, operation and children views with their switches, and command output
 * with WLST error text. Each test makes its own client, fresh or through ConsoleClient.loggedIn().
 * The state a page depends on, such as the current path, tree or view switch, comes only from the
 * commands that test sent before it, in that order.
 */
package zentavia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Log in and out, browse the trees, run a command: through the running servlet.
 */
public class WebConsoleTest {

	/**
	 * A page counts as the login form only when it has both the zentaViaConnect value and a
	 * password field, so a page that names just one of them is not taken for the form.
	 */
	static boolean isLoginForm(String page) {
		return page.contains("value='zentaViaConnect'") && page.contains("name='password'");
	}

	@Test
	public void loginShowsServerConfigTreeAndDisconnectEndsTheSession() throws Exception {
		ConsoleClient client = new ConsoleClient();
		// Before login, any command, here wlst(), answers with the login form.
		assertTrue(isLoginForm(client.command("wlst()")));

		// After a good login the page shows the serverConfig root with cd links to children such
		// as Servers.
		String page = client.login(ConsoleClient.PASSWORD);
		assertFalse(isLoginForm(page));
		assertTrue(page.contains("serverConfig:/"));
		assertTrue(page.contains("cd('serverConfig:/Servers')"));

		// The second check, a plain wlst() after disconnect(), shows that the session itself was
		// dropped and not just that one page was replaced.
		assertTrue(isLoginForm(client.command("disconnect()")));
		assertTrue(isLoginForm(client.command("wlst()")));
	}

	@Test
	public void wrongPasswordShowsTheFormWithTheErrorAndConnectsNothing() throws Exception {
		ConsoleClient client = new ConsoleClient();
		// A wrong password gives the form back with the authentication error, and the later ls()
		// still gets the form, so nothing stayed connected.
		String page = client.login("not-the-password");
		assertTrue(isLoginForm(page));
		assertTrue(page.contains("Error message:"));
		assertTrue(page.contains("failed to be authenticated"));
		assertTrue(isLoginForm(client.command("ls()")));

		// Right credentials aimed at port 1 on loopback are expected to be refused; the form
		// returns with "Connection refused" and the session stays unconnected.
		page = client.post("/zentavia", "command", "zentaViaConnect", "username", ConsoleClient.USER, "password",
				ConsoleClient.PASSWORD, "protocol", "t3", "hostPort", "127.0.0.1:1");
		assertTrue(isLoginForm(page) && page.contains("Connection refused"));
		assertTrue(isLoginForm(client.command("ls()")));
	}

	@Test
	public void browseChildrenParentsAndTrees() throws Exception {
		// The root page of serverConfig has the Children, Attribute and Operation tabs and the
		// domain's object name, and lacks the Edit Center that the edit tree shows.
		ConsoleClient client = ConsoleClient.loggedIn();
		String page = client.command("wlst()");
		assertFalse(page.contains("Edit Center"));
		assertTrue(page.contains(">Children</a>") && page.contains(">Attribute</a>") && page.contains(">Operation</a>"));
		assertTrue(page.contains("com.bea:Name=zentavia_domain,Type=Domain"));

		// Absolute cd paths are used; the AdminServer page shows its object name, its attributes
		// such as ListenAddress, and the isSet operation.
		client.command("cd('serverConfig:/Servers')");
		page = client.command("cd('serverConfig:/Servers/AdminServer')");
		assertTrue(page.contains("com.bea:Name=AdminServer,Type=Server"));
		assertTrue(page.contains("ListenAddress"));
		assertTrue(page.contains("isSet"));

		// cd('..') returns to Servers, where sibling ManagedServer1 is listed; cd('/') goes to the
		// tree root, which lists AppDeployments.
		page = client.command("cd('..')");
		assertTrue(page.contains("cd('serverConfig:/Servers/ManagedServer1')"));
		page = client.command("cd('/')");
		assertTrue(page.contains("cd('serverConfig:/AppDeployments')"));

		// serverRuntime(), domainRuntime() and edit() each switch to their own tree root, and only
		// the edit tree shows Edit Center.
		page = client.command("serverRuntime()");
		assertTrue(page.contains("serverRuntime:/"));
		assertTrue(page.contains("cd('serverRuntime:/WorkManagerRuntimes')"));
		page = client.command("domainRuntime()");
		assertTrue(page.contains("cd('domainRuntime:/ServerRuntimes')"));
		page = client.command("edit()");
		assertTrue(page.contains("Edit Center"));
		page = client.command("zentaViaTreeType", "zentaViaTreeTypeParamType", "0");
		assertTrue(page.contains("edit:/"));
	}

	@Test
	public void viewsOfTheCurrentMBean() throws Exception {
		ConsoleClient client = ConsoleClient.loggedIn();
		client.command("cd('serverConfig:/Servers/AdminServer')");
		// Hiding header and footer keeps the disconnect link out of the page. The manual link's
		// query after the "&" is captured and reused, with quotes encoded as %27, to fetch the
		// man() page for StuckThreadMaxTime.
		String attributes = client.command("ls('a')", "zentaViaGlobalParamHideHdrFtr", "true");
		assertTrue(attributes.contains("StuckThreadMaxTime"));
		assertTrue(attributes.contains("Seconds a thread may work"));
		Matcher manualLink = Pattern.compile("href=\"\\?command=man\\('StuckThreadMaxTime'\\)&([^\"]*)\"").matcher(attributes);
		assertTrue(manualLink.find());
		String manual = new String(client.get("/zentavia?command=man(%27StuckThreadMaxTime%27)&"
				+ manualLink.group(1).trim().replace("'", "%27")), "UTF-8");
		assertTrue(manual.contains("Seconds a thread may work") && !manual.contains("?command=disconnect()"));
		// The attribute view lists no children links, the operation view shows unSet but no
		// attributes, and only ls('c') lists the Log child.
		assertFalse(attributes.contains("cd('serverConfig:/Servers/AdminServer/Log')"));
		String operations = client.command("ls('o')", "zentaViaGlobalParamHideHdrFtr", "true");
		assertTrue(operations.contains("unSet") && !operations.contains("StuckThreadMaxTime"));
		String children = client.command("ls('c')");
		assertTrue(children.contains("cd('serverConfig:/Servers/AdminServer/Log')"));

		client.command("cd('/')");
		// With recursion on and depth 2, ls('c') at the root also lists deeper paths, down to
		// AdminServer and its Log. Once it is switched off, the root listing no longer shows
		// AdminServer.
		client.command("zentaViaLsCHasChildrensOn", "recurseDepth", "2");
		String deep = client.command("ls('c')");
		assertTrue(deep.contains("cd('serverConfig:/Servers/AdminServer')"));
		assertTrue(deep.contains("cd('serverConfig:/Servers/AdminServer/Log')"));
		client.command("zentaViaLsCHasChildrensOff");
		assertFalse(client.command("ls('c')", "zentaViaGlobalParamHideHdrFtr", "true").contains(
				"cd('serverConfig:/Servers/AdminServer')"));

		// With tooltips on, the root page carries manual tooltips that name the attribute,
		// AdminServerName here, in red; switching them off removes every "Manual for" text.
		String tooltips = client.command("wlst()", "showManualTooltip", "On");
		assertTrue(tooltips.contains("Manual for <b color=red>AdminServerName"));
		assertFalse(client.command("wlst()", "showManualTooltip", "Off", "zentaViaGlobalParamHideHdrFtr", "true")
				.contains("Manual for"));

		// The Servers collection page offers Table view. The all-instance view then shows each
		// instance as a link plus columns such as AcceptBacklog. The single AdminServer page has
		// neither the Table view link nor a relative cd('Log') link, yet still lists
		// AcceptBacklog.
		assertTrue(client.command("cd('Servers')").contains("Table view"));
		String table = client.command("zentaViaInfoAllInstanceView", "zentaViaInfoAllInstanceViewAction", "true");
		assertTrue(table.contains(">AdminServer</a>") && table.contains(">ManagedServer1</a>"));
		assertTrue(table.contains("AcceptBacklog"));
		String instance = client.command("cd('AdminServer')");
		assertFalse(instance.contains("Table view") || instance.contains("?command=cd('Log')>"));
		assertTrue(instance.contains("AcceptBacklog"));
	}

	@Test
	public void commandOutputAndWlstErrorText() throws Exception {
		ConsoleClient client = ConsoleClient.loggedIn();
		// At the root, get('Name') prints the domain name. An unknown attribute shows the WLST
		// error under "Error message:", and dumpStack() repeats that last error.
		assertTrue(client.command("get('Name')").contains("zentavia_domain"));
		String failed = client.command("get('NoSuchAttribute')");
		assertTrue(failed.contains("No attribute NoSuchAttribute"));
		assertTrue(failed.contains("Error message:"));
		assertTrue(client.command("dumpStack()").contains("No attribute NoSuchAttribute"));
	}
}
