/*
 * Stand-in for WebLogic Server: the small domain that the stand-in host runs (one running admin
 * server, one configured managed server), its configuration and runtime trees, the edit session,
 * and the counters of real work that the runtime values read. Not WebLogic code.
 */
package weblogic.standin;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicLong;

import javax.management.Attribute;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;

public class Domain implements DomainServiceMBean {

	public static final String VERSION = "WebLogic Server 10.3.6.0 (stand-in)";

	private static Domain instance;

	/** Counters of real work, kept by the host. */
	public final AtomicLong requestsServed = new AtomicLong();
	public final AtomicLong requestsPending = new AtomicLong();
	public final AtomicLong httpConnections = new AtomicLong();
	public final AtomicLong jmxConnections = new AtomicLong();
	public final AtomicLong commandsRun = new AtomicLong();

	final String domainName;
	final String serverName;
	final String adminUser;
	final String adminPassword;
	final String host;
	final int port;
	final long activationTime = System.currentTimeMillis();
	public final Wldf wldf;

	final Node config;
	final Node serverRuntime;
	final Node domainRuntime;
	final Node jndi;

	/** Edit session: the editor holding the lock, changes in memory, saved changes. */
	String editor = null;
	final Map<String, Change> memory = new LinkedHashMap<String, Change>();
	final Map<String, Change> saved = new LinkedHashMap<String, Change>();
	final Set<String> restartPending = new TreeSet<String>();

	static class Change {
		final Node node;
		final Node.Attr attr;
		final Object value;

		Change(Node node, Node.Attr attr, Object value) {
			this.node = node;
			this.attr = attr;
			this.value = value;
		}
	}

	public Domain(String domainName, String serverName, String adminUser, String adminPassword, String host,
			int port) {
		this.domainName = domainName;
		this.serverName = serverName;
		this.adminUser = adminUser;
		this.adminPassword = adminPassword;
		this.host = host;
		this.port = port;
		this.wldf = new Wldf(this);
		this.config = buildConfig();
		this.serverRuntime = buildServerRuntime();
		this.domainRuntime = new Node(domainName, "DomainRuntime", "com.bea:Name=" + domainName + ",Type=DomainRuntime");
		domainRuntime.attr("Name", domainName, false, false, "The name of this domain.");
		domainRuntime.reader("ActivationTime", () -> Long.valueOf(activationTime), "The time when the domain was started.");
		domainRuntime.folder("ServerRuntimes", "The runtimes of the running servers.").add(serverRuntime);
		this.jndi = new Node("jndi", "JNDI", "jndi:/");
		jndi.folder("weblogic", "WebLogic bindings").folder("management", "Management bindings")
				.attr("mbeanservers.runtime", ManagementFactory.getPlatformMBeanServer().getClass().getName(), false,
						false, "The runtime MBean server.");
		instance = this;
	}

	public static Domain get() {
		return instance;
	}

	public boolean checkPassword(String user, String password) {
		return adminUser.equals(user) && adminPassword.equals(password);
	}

	// ------------------------------------------------------------------ trees

	protected Node buildConfig() {
		Node d = new Node(domainName, "Domain", "com.bea:Name=" + domainName + ",Type=Domain");
		d.description = "The top of the domain configuration.";
		d.attr("Name", domainName, false, false, "The name of this domain.");
		d.attr("AdminServerName", serverName, false, false, "The name of the administration server.");
		d.attr("DomainVersion", "10.3.6.0", false, false, "The release of the domain configuration.");
		d.attr("ConsoleEnabled", Boolean.TRUE, true, true, "Whether the administration console is deployed.");
		d.attr("ProductionModeEnabled", Boolean.FALSE, true, true, "Whether the servers run in production mode.");
		d.attr("Notes", null, true, false, "Optional information that you can include to describe this configuration.");
		configOps(d);
		Node servers = d.folder("Servers", "The servers of this domain.");
		servers.add(server(serverName, port));
		servers.add(server("ManagedServer1", port + 2));
		Node apps = d.folder("AppDeployments", "The applications deployed in this domain.");
		Node app = new Node("zentavia", "AppDeployment", "com.bea:Name=zentavia,Type=AppDeployment");
		app.attr("Name", "zentavia", false, false, "The name of this deployment.");
		app.attr("ModuleType", "war", false, false, "The kind of module.");
		app.attr("SourcePath", System.getProperty("weblogic.webapp", ""), false, false, "The path of the deployed files.");
		app.attr("StagingMode", "nostage", true, true, "How the files reach the targets: stage, nostage or external_stage.");
		app.attr("DeploymentOrder", Integer.valueOf(100), true, false, "The order in which the deployment starts.");
		app.attr("Notes", null, true, false, "Optional information about this deployment.");
		configOps(app);
		apps.add(app);
		d.folder("Clusters", "The clusters of this domain.");
		harvester(d.folder("WLDFSystemResources", "The diagnostic (WLDF) modules of this domain."), "createdByZentaVia");
		return d;
	}

	/** The WLDF module whose harvester configuration lists what Wldf samples. */
	protected void harvester(Node folder, String name) {
		String on = "com.bea:Name=" + name + ",Type=WLDFSystemResource";
		Node resource = folder.add(new Node(name, "WLDFSystemResource", on));
		resource.attr("Name", name, false, false, "The name of the diagnostic module.");
		Node module = resource.folder("WLDFResource", "The module's descriptor.").add(
				new Node(name, "WLDFResource", "com.bea:Name=" + name + ",Type=WLDFResource"));
		Node h = module.folder("Harvester", "The harvester of the module.").add(
				new Node(name, "WLDFHarvester", "com.bea:Name=" + name + ",Type=WLDFHarvester"));
		h.attr("Enabled", Boolean.TRUE, false, false, "Whether the harvester samples.");
		h.attr("SamplePeriod", Long.getLong("weblogic.harvester.period", 10000), false, false, "Milliseconds between samples.");
		Node types = h.folder("HarvestedTypes", "The runtime types the harvester samples.");
		for (String[] type : Wldf.HARVESTED) {
			String typeName = "weblogic.management.runtime." + type[0] + "MBean";
			Node t = types.add(new Node(typeName, "WLDFHarvestedType", "com.bea:Name=" + typeName + ",Type=WLDFHarvestedType"));
			t.attr("Name", typeName, false, false, "The harvested type.");
			t.attr("HarvestedAttributes", new ArrayList<String>(Arrays.asList(type).subList(1, type.length)), false, false,
					"The attributes sampled of every instance.");
		}
	}

	protected Node server(String name, int listenPort) {
		String on = "com.bea:Name=" + name + ",Type=Server";
		Node s = new Node(name, "Server", on);
		s.description = "A server of the domain.";
		s.attr("Name", name, false, false, "The name of this server.");
		s.attr("ListenAddress", host, true, true, "The address on which this server listens.");
		s.attr("ListenPort", Integer.valueOf(listenPort), true, true, "The plain text port on which this server listens.");
		s.attr("AcceptBacklog", Integer.valueOf(300), true, true, "The number of connection requests that may queue.");
		s.attr("StuckThreadMaxTime", Integer.valueOf(600), true, false, "Seconds a thread may work on one request before it counts as stuck.");
		s.attr("RootDirectory", ".", false, false, "The directory the server runs in.");
		s.attr("Notes", null, true, false, "Optional information that you can include to describe this configuration.");
		configOps(s);
		Node log = s.folder("Log", "The server log.").add(
				new Node(name, "Log", "com.bea:Name=" + name + ",Server=" + name + ",Type=Log"));
		log.attr("Name", name, false, false, "The name of the log.");
		log.attr("FileName", "logs/" + name + ".log", true, true, "The file the server log is written to.");
		log.attr("RotationType", "bySize", true, false, "How the log file is rotated: bySize, byTime or none.");
		log.attr("FileCount", Integer.valueOf(7), true, false, "The number of rotated files to keep.");
		configOps(log);
		return s;
	}

	protected void configOps(Node n) {
		n.op("isSet", "Boolean : String(propertyName)", "Whether the attribute has been given a value other than its default.",
				(node, args) -> {
					Node.Attr a = attr(node, String.valueOf(args[0]));
					return Boolean.valueOf(!equal(a.value, a.defaultValue));
				});
		n.op("unSet", "Void : String(propertyName)", "Restores the attribute's default value.", (node, args) -> {
			Node.Attr a = attr(node, String.valueOf(args[0]));
			a.value = a.defaultValue;
			return null;
		});
	}

	protected Node buildServerRuntime() {
		final Runtime rt = Runtime.getRuntime();
		String prefix = "com.bea:ServerRuntime=" + serverName + ",";
		Node s = new Node(serverName, "ServerRuntime", "com.bea:Name=" + serverName + ",Type=ServerRuntime");
		s.attr("Name", serverName, false, false, "The name of this server.");
		s.attr("State", "RUNNING", false, false, "The state of this server.");
		s.attr("ListenAddress", host, false, false, "The address this server listens on.");
		s.attr("ListenPort", Integer.valueOf(port), false, false, "The port this server listens on.");
		s.attr("WeblogicVersion", VERSION, false, false, "The version of the running server.");
		s.reader("ActivationTime", () -> Long.valueOf(activationTime), "The time when the server was started.");
		s.reader("OpenSocketsCurrentCount", () -> Long.valueOf(httpConnections.get()), "The connections accepted so far.");
		// Any activated change that needs a restart, on any node of the domain including
		// ManagedServer1, sets this; WebLogic reports it per server.
		s.reader("RestartRequired", () -> Boolean.valueOf(isRestartRequired()), "Whether activated changes wait for a restart.");
		// Every protocol gets the plain listen port here, whereas WebLogic answers with the port
		// of a channel serving that protocol, such as the SSL port for https.
		s.op("getURL", "String : String(protocol)", "The URL of this server for the protocol.",
				(node, args) -> args[0] + "://" + host + ":" + port);
		Node jvm = s.folder("JVMRuntime", "The runtime of the JVM.").add(
				new Node(serverName, "JVMRuntime", prefix + "Name=" + serverName + ",Type=JVMRuntime"));
		jvm.reader("HeapFreeCurrent", () -> Long.valueOf(rt.freeMemory()), "Free heap in bytes.");
		jvm.reader("HeapSizeCurrent", () -> Long.valueOf(rt.totalMemory()), "Heap size in bytes.");
		jvm.reader("HeapSizeMax", () -> Long.valueOf(rt.maxMemory()), "Largest heap size in bytes.");
		jvm.reader("Uptime", () -> Long.valueOf(ManagementFactory.getRuntimeMXBean().getUptime()), "Milliseconds since the JVM started.");
		jvm.attr("JavaVersion", System.getProperty("java.version"), false, false, "The Java version.");
		Node pool = s.folder("ThreadPoolRuntime", "The self-tuning thread pool.").add(
				new Node("ThreadPoolRuntime", "ThreadPoolRuntime", prefix + "Name=ThreadPoolRuntime,Type=ThreadPoolRuntime"));
		// Counts the live threads of the caller's thread group, an estimate per
		// Thread.activeCount, whereas WebLogic counts only the threads of the self-tuning pool.
		pool.reader("ExecuteThreadTotalCount", () -> Integer.valueOf(Thread.activeCount()), "Threads in the JVM.");
		pool.reader("CompletedRequestCount", () -> Long.valueOf(requestsServed.get()), "Requests completed.");
		pool.reader("PendingUserRequestCount", () -> Long.valueOf(requestsPending.get()), "Requests in progress.");
		Node wms = s.folder("WorkManagerRuntimes", "The work managers of this server.");
		workManager(wms, prefix, "weblogic.kernel.Default", requestsServed, requestsPending);
		// With no pending counter this work manager always shows zero PendingRequests, whereas
		// WebLogic reports the requests waiting in its queue.
		workManager(wms, prefix, "weblogic.admin.RMI", commandsRun, null);
		Node channels = s.folder("ServerChannelRuntimes", "The network channels of this server.");
		channel(channels, prefix, "Default[http]", httpConnections, requestsServed);
		channel(channels, prefix, "Default[t3]", jmxConnections, commandsRun);
		wldf.addToTree(s, prefix);
		return s;
	}

	protected void workManager(Node folder, String prefix, String name, final AtomicLong completed,
			final AtomicLong pending) {
		Node wm = folder.add(new Node(name, "WorkManagerRuntime", prefix + "Name=" + name + ",Type=WorkManagerRuntime"));
		wm.attr("Name", name, false, false, "The name of the work manager.");
		wm.reader("CompletedRequests", () -> Long.valueOf(completed.get()), "Requests this work manager completed.");
		wm.reader("PendingRequests", () -> Long.valueOf(pending == null ? 0 : pending.get()), "Requests waiting or in progress.");
	}

	protected void channel(Node folder, String prefix, String name, final AtomicLong accepts,
			final AtomicLong messages) {
		Node c = folder.add(new Node(name, "ServerChannelRuntime", prefix + "Name=" + name + ",Type=ServerChannelRuntime"));
		c.attr("ChannelName", name, false, false, "The name of the channel.");
		c.reader("AcceptCount", () -> Long.valueOf(accepts.get()), "Connections accepted on this channel.");
		c.reader("MessagesReceivedCount", () -> Long.valueOf(messages.get()), "Messages received on this channel.");
	}

	Node root(String tree) {
		if ("serverConfig".equals(tree) || "domainConfig".equals(tree) || "edit".equals(tree)) {
			return config;
		} else if ("serverRuntime".equals(tree)) {
			return serverRuntime;
		} else if ("domainRuntime".equals(tree)) {
			return domainRuntime;
		} else if ("jndi".equals(tree)) {
			return jndi;
		} else if ("custom".equals(tree)) {
			return custom();
		}
		throw new IllegalArgumentException("Unknown tree " + tree);
	}

	/** The custom tree: the MBeans that the JVM and the applications registered, read live. */
	protected Node custom() {
		final MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
		Node root = new Node("custom", "Custom", "custom:/");
		for (ObjectName on : new TreeSet<ObjectName>(mbs.queryNames(null, null))) {
			if (on.getDomain().equals("com.bea") || on.getDomain().equals("JMImplementation")) {
				continue;
			}
			Node folder = root.children.get(on.getDomain());
			if (folder == null) {
				folder = root.folder(on.getDomain(), "MBeans of the JMX domain " + on.getDomain());
			}
			final ObjectName name = on;
			Node n = folder.add(new Node(on.toString(), "Custom", on.toString()));
			try {
				MBeanInfo info = mbs.getMBeanInfo(on);
				for (final MBeanAttributeInfo ai : info.getAttributes()) {
					Node.Attr a = new Node.Attr(ai.getName(), null, () -> {
						Object v = mbs.getAttribute(name, ai.getName());
						return v instanceof Number || v instanceof Boolean || v == null ? v : String.valueOf(v);
					}, ai.isWritable(), false, ai.getDescription());
					n.attrs.put(ai.getName(), a);
				}
			} catch (Exception e) {
				// an MBean that went away while listing is left empty
			}
		}
		return root;
	}

	// ------------------------------------------------------------------ paths

	List<String> segments(String path) {
		List<String> list = new ArrayList<String>();
		for (String s : path.split("/")) {
			if (s.length() > 0) {
				list.add(s);
			}
		}
		return list;
	}

	Node node(String tree, String path) {
		Node n = root(tree);
		for (String s : segments(path)) {
			Node child = n.children.get(s);
			if (child == null) {
				throw new IllegalArgumentException("No such file or directory: " + tree + ":" + path);
			}
			n = child;
		}
		return n;
	}

	static String join(List<String> segs) {
		StringBuffer b = new StringBuffer();
		for (String s : segs) {
			b.append("/").append(s);
		}
		return b.length() == 0 ? "/" : b.toString();
	}

	public String resolve(String tree, String cwd, String arg) {
		commandsRun.incrementAndGet();
		List<String> segs = arg.startsWith("/") ? new ArrayList<String>() : segments(cwd);
		for (String s : segments(arg)) {
			if (s.equals("..")) {
				if (!segs.isEmpty()) {
					segs.remove(segs.size() - 1);
				}
			} else if (!s.equals(".")) {
				segs.add(s);
			}
		}
		String path = join(segs);
		node(tree, path);
		return path;
	}

	Node.Attr attr(Node n, String name) {
		Node.Attr a = n.attrs.get(name);
		if (a == null) {
			throw new IllegalArgumentException("No attribute " + name + " on " + describe(n));
		}
		return a;
	}

	static String describe(Node n) {
		return n.isFolder() ? n.name : n.objectName;
	}

	static boolean equal(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	// ------------------------------------------------------------------ WLST operations

	public String getDomainName() {
		return domainName;
	}

	public String getServerName() {
		return serverName;
	}

	public String getVersion() {
		return VERSION;
	}

	public boolean isAdminServer() {
		// Fixed true because this host runs only the admin server; WebLogic answers for the server
		// the session is connected to.
		return true;
	}

	public String cmo(String tree, String path) {
		Node n = node(tree, path);
		return n.isFolder() ? "" : n.objectName;
	}

	/** The value that the tree shows: the edit tree shows the changes of the edit session. */
	synchronized Object value(String tree, Node n, Node.Attr a) {
		if ("edit".equals(tree)) {
			String key = n.objectName + "|" + a.name;
			if (memory.containsKey(key)) {
				return memory.get(key).value;
			}
			if (saved.containsKey(key)) {
				return saved.get(key).value;
			}
		}
		return a.read();
	}

	public String ls(String user, String tree, String path, String mode) {
		commandsRun.incrementAndGet();
		Node n = node(tree, path);
		StringBuffer b = new StringBuffer();
		boolean all = mode == null || mode.length() == 0;
		if (all || mode.equals("c")) {
			for (String child : n.children.keySet()) {
				b.append(String.format("dr--   %s%n", child));
			}
		}
		if (all && b.length() > 0 && !n.attrs.isEmpty()) {
			b.append(String.format("%n"));
		}
		if (all || mode.equals("a")) {
			for (Node.Attr a : n.attrs.values()) {
				Object v;
				try {
					v = value(tree, n, a);
				} catch (RuntimeException e) {
					v = "<unavailable>";
				}
				b.append(String.format("%s   %-40s %s%n", a.writable ? "-rw-" : "-r--", a.name, v));
			}
		}
		if (all || mode.equals("o")) {
			for (Node.Op o : n.ops.values()) {
				b.append(String.format("-r-x   %-40s %s%n", o.name, o.signature));
			}
		}
		return b.toString();
	}

	public Object get(String user, String tree, String path) {
		commandsRun.incrementAndGet();
		int i = path.lastIndexOf('/');
		Node n = node(tree, path.substring(0, Math.max(i, 0)));
		String name = path.substring(i + 1);
		if (n.children.containsKey(name) && !n.attrs.containsKey(name)) {
			Node child = n.children.get(name);
			return child.isFolder() ? child.children.keySet().toArray(new String[0]) : child.objectName;
		}
		return value(tree, n, attr(n, name));
	}

	public synchronized void set(String user, String tree, String path, String value) {
		commandsRun.incrementAndGet();
		int i = path.lastIndexOf('/');
		Node n = node(tree, path.substring(0, Math.max(i, 0)));
		Node.Attr a = attr(n, path.substring(i + 1));
		if (!a.writable) {
			throw new IllegalArgumentException("Attribute " + a.name + " of " + describe(n) + " is read only");
		}
		if ("custom".equals(tree)) {
			try {
				ManagementFactory.getPlatformMBeanServer().setAttribute(new ObjectName(n.objectName),
						new Attribute(a.name, convert(a, value)));
			} catch (Exception e) {
				throw new IllegalArgumentException("Cannot set " + a.name + ": " + e.getMessage());
			}
			return;
		}
		if (!"edit".equals(tree)) {
			throw new IllegalArgumentException("Cannot set the attribute " + a.name
					+ " in the tree " + tree + ", it is read only. Use edit() and startEdit() to change the configuration.");
		}
		if (!user.equals(editor)) {
			throw new IllegalArgumentException("You are not in an edit session. Use startEdit() first.");
		}
		Object v = convert(a, value);
		memory.put(n.objectName + "|" + a.name, new Change(n, a, v));
		wldf.log("Info", "Management", "User " + user + " set " + a.name + " of " + n.objectName + " to " + v);
	}

	/** Checks a new value against the attribute's type, as the server's validation does. */
	Object convert(Node.Attr a, String value) {
		Object type = a.defaultValue != null ? a.defaultValue : a.value;
		if (type instanceof Integer || type instanceof Long) {
			long l;
			try {
				l = Long.parseLong(value.trim());
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException("Value " + value + " for " + a.name + " is not a number");
			}
			// Only names ending in Port get a range here, and other numbers only a sign check,
			// whereas WebLogic checks each attribute against its own declared bounds.
			if (a.name.endsWith("Port") && (l < 1 || l > 65535)) {
				throw new IllegalArgumentException("Value " + value + " for " + a.name + " is out of range 1 - 65535");
			}
			if (l < 0) {
				throw new IllegalArgumentException("Value " + value + " for " + a.name + " must not be negative");
			}
			return type instanceof Integer ? (Object) Integer.valueOf((int) l) : Long.valueOf(l);
		}
		if (type instanceof Boolean) {
			if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false")) {
				throw new IllegalArgumentException("Value " + value + " for " + a.name + " must be true or false");
			}
			return Boolean.valueOf(value);
		}
		return value;
	}

	public String man(String tree, String path, String name) {
		Node n = node(tree, path);
		if (n.attrs.containsKey(name)) {
			Node.Attr a = n.attrs.get(name);
			return "description : " + a.description + "\n" + "dynamic : " + !a.restartRequired + "\n" + "writable : "
					+ a.writable + "\n";
		}
		if (n.ops.containsKey(name)) {
			Node.Op o = n.ops.get(name);
			return "description : " + o.description + "\n" + "signature : " + o.signature + "\n";
		}
		if (n.children.containsKey(name)) {
			return "description : " + n.children.get(name).description + "\n";
		}
		return "No manual found for " + name + "\n";
	}

	public String find(String tree, String name, String type, boolean instancesOnly) {
		commandsRun.incrementAndGet();
		StringBuffer b = new StringBuffer("Finding '" + name + "' in all registered MBean instances ...\n");
		Map<String, String> types = new LinkedHashMap<String, String>();
		find(tree, root(tree), "", name.toLowerCase(), type, b, types);
		if (!instancesOnly) {
			b.append("\nMBean Types having the attribute:\n");
			for (Map.Entry<String, String> e : types.entrySet()) {
				b.append(String.format("/%-40s %s%n", e.getKey(), e.getValue()));
			}
		}
		return b.toString();
	}

	void find(String tree, Node n, String path, String name, String type, StringBuffer b, Map<String, String> types) {
		if (!n.isFolder() && (type == null || type.length() == 0 || type.equals(n.type))) {
			for (Node.Attr a : n.attrs.values()) {
				if (a.name.toLowerCase().indexOf(name) != -1) {
					Object v;
					try {
						v = value(tree, n, a);
					} catch (RuntimeException e) {
						v = "<unavailable>";
					}
					b.append(String.format("%-40s %-30s %s%n", path.length() == 0 ? "/" : path, a.name, v));
					types.put(n.type, a.name);
				}
			}
		}
		for (Node child : n.children.values()) {
			find(tree, child, path + "/" + child.name, name, type, b, types);
		}
	}

	public Object invoke(String user, String tree, String path, String operation, Object[] params) {
		commandsRun.incrementAndGet();
		Node n = node(tree, path);
		Node.Op o = n.ops.get(operation);
		if (o == null) {
			throw new IllegalArgumentException("No operation " + operation + " on " + describe(n));
		}
		try {
			synchronized (this) {
				return o.action.run(n, params == null ? new Object[0] : params);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	public synchronized boolean isEditor(String user) {
		return user.equals(editor);
	}

	public synchronized boolean isRestartRequired() {
		return !restartPending.isEmpty();
	}

	public synchronized String edit(String user, String command, String arg) {
		commandsRun.incrementAndGet();
		if (command.equals("startEdit")) {
			if (editor != null && !editor.equals(user)) {
				throw new IllegalArgumentException("Cannot start an edit session: the user " + editor + " holds the edit lock");
			}
			editor = user;
			return "Starting an edit session ...\nStarted edit session, please be sure to save and activate your changes once you are done.\n";
		}
		if (command.equals("showChanges")) {
			return showChanges("true".equalsIgnoreCase(arg) ? memory : saved);
		}
		if (command.equals("isRestartRequired")) {
			String[] p = arg.split("\\|");
			Node.Attr a = attr(node(p[0], p[1]), p[2]);
			return "Server re-start is " + (a.restartRequired ? "REQUIRED" : "NOT REQUIRED") + " if you change the attribute "
					+ a.name + ".\n";
		}
		if (!user.equals(editor)) {
			throw new IllegalArgumentException("You are not in an edit session. Use startEdit() first.");
		}
		if (command.equals("save")) {
			if (memory.isEmpty()) {
				return "There are no changes to save.\n";
			}
			saved.putAll(memory);
			memory.clear();
			return "Saving all your changes ...\nSaved all your changes successfully.\n";
		}
		if (command.equals("activate")) {
			saved.putAll(memory);
			memory.clear();
			int count = saved.size();
			for (Change c : saved.values()) {
				c.attr.value = c.value;
				if (c.attr.restartRequired) {
					restartPending.add(c.node.objectName + "|" + c.attr.name);
				}
			}
			saved.clear();
			editor = null;
			wldf.log("Notice", "Management", "User " + user + " activated " + count + " changes");
			return "Activating all your changes, this may take a while ... \n"
					+ "The edit lock associated with this edit session is released once the activation is completed.\n"
					+ "Activation completed\n";
		}
		if (command.equals("undo")) {
			memory.clear();
			if ("true".equalsIgnoreCase(arg)) {
				saved.clear();
			}
			return "Undoing changes ...\nAll changes that are in memory were undone.\n";
		}
		if (command.equals("validate")) {
			// Reports success without checking the saved or in-memory changes, whereas WebLogic
			// validates them and can report errors.
			return "Validating changes ...\nValidated the changes successfully.\n";
		}
		if (command.equals("cancelEdit")) {
			memory.clear();
			editor = null;
			return "Cancelling the edit session.\nEdit session has been cancelled successfully.\n";
		}
		throw new IllegalArgumentException("Unknown edit command " + command);
	}

	String showChanges(Map<String, Change> changes) {
		StringBuffer b = new StringBuffer("Changes that are in memory and saved to disc but not yet activated are: \n\n");
		for (Iterator<Change> i = changes.values().iterator(); i.hasNext();) {
			Change c = i.next();
			b.append("MBean Changed : " + c.node.objectName + "\n");
			b.append("Operation Invoked : modify\n");
			b.append("Attribute Modified : " + c.attr.name + "\n");
			b.append("Attributes Old Value : " + c.attr.value + "\n");
			b.append("Attributes New Value : " + c.value + "\n");
			b.append("Server Restart Required : " + c.attr.restartRequired + "\n\n");
		}
		return b.toString();
	}
}
