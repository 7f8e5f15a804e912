/*
 * Stand-in for WebLogic Server's diagnostic framework (WLDF): the server log records written on
 * real events, a harvester that samples runtime attributes on a timer into an archive, the WLDF
 * runtime MBeans that serve both on the platform MBean server, and a plain evaluator for the
 * query forms the console sends (COL = 'x', COL IN (...), AND, OR). Not WebLogic code.
 */
package weblogic.standin;

import java.lang.management.ManagementFactory;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

import weblogic.diagnostics.accessor.ColumnInfo;
import weblogic.management.ManagementException;
import weblogic.management.mbeanservers.runtime.RuntimeServiceMBean;
import weblogic.management.runtime.ServerRuntimeMBean;
import weblogic.management.runtime.WLDFAccessRuntimeMBean;
import weblogic.management.runtime.WLDFDataAccessRuntimeMBean;
import weblogic.management.runtime.WLDFRuntimeMBean;

/**
 * Keeps two in-memory record lists: the server log, filled by log, and the harvested data, filled
 * by a daemon timer that walks the node tree from the server runtime and samples the attributes
 * listed in HARVESTED for matching node types. register publishes these lists through WLDF-style
 * runtime MBeans, chained from the runtime service down to one data-access MBean per archive.
 * openCursor copies the rows that fall within the time window and match the parsed query into a
 * cursor. fetch then hands those rows out in chunks of FETCH_SIZE until closeCursor drops the
 * cursor.
 */
public class Wldf {

	public static final String SERVER_LOG = "ServerLog";
	public static final String HARVESTED_DATA = "HarvestedDataArchive";
	static final int MAX_RECORDS = 100000;
	static final int FETCH_SIZE = 100;

	/** The runtime types the harvester samples, with their attributes. */
	static final String[][] HARVESTED = {
			{ "JVMRuntime", "HeapFreeCurrent", "HeapSizeCurrent" },
			{ "ThreadPoolRuntime", "CompletedRequestCount", "ExecuteThreadTotalCount" },
			{ "WorkManagerRuntime", "CompletedRequests", "PendingRequests" },
			{ "ServerChannelRuntime", "AcceptCount", "MessagesReceivedCount" } };

	final Domain domain;
	final AtomicLong recordIds = new AtomicLong();
	final Map<String, Archive> archives = new LinkedHashMap<String, Archive>();
	Timer timer;

	Wldf(Domain domain) {
		this.domain = domain;
		archives.put(SERVER_LOG, new Archive(SERVER_LOG,
				new String[] { "RECORDID", "TIMESTAMP", "DATE", "SEVERITY", "SUBSYSTEM", "SERVER", "MESSAGE" }));
		archives.put(HARVESTED_DATA, new Archive(HARVESTED_DATA, new String[] { "RECORDID", "TIMESTAMP", "DOMAIN",
				"SERVER", "TYPE", "NAME", "ATTRNAME", "ATTRTYPE", "ATTRVALUE" }));
	}

	/** Writes a server log record; Warning and worse also go to standard error. */
	public void log(String severity, String subsystem, String message) {
		long now = System.currentTimeMillis();
		archives.get(SERVER_LOG).add(new Object[] { Long.valueOf(recordIds.incrementAndGet()), Long.valueOf(now),
				new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(now)), severity, subsystem,
				domain.serverName, message });
	}

	/** Samples every harvested attribute of the server runtime once. */
	public void harvest() {
		harvest(domain.serverRuntime, System.currentTimeMillis());
	}

	void harvest(Node n, long now) {
		for (String[] h : HARVESTED) {
			if (h[0].equals(n.type)) {
				for (int i = 1; i < h.length; i++) {
					Object v = n.attrs.get(h[i]).read();
					archives.get(HARVESTED_DATA).add(new Object[] { Long.valueOf(recordIds.incrementAndGet()),
							Long.valueOf(now), domain.domainName, domain.serverName,
							"weblogic.management.runtime." + n.type + "MBean", n.objectName, h[i],
							v.getClass().getName(), String.valueOf(v) });
				}
			}
		}
		for (Node child : n.children.values()) {
			harvest(child, now);
		}
	}

	public void start(long periodMillis) {
		timer = new Timer("WLDF harvester", true);
		timer.schedule(new TimerTask() {
			public void run() {
				harvest();
			}
		}, 0, periodMillis);
	}

	public void stop() {
		if (timer != null) {
			timer.cancel();
		}
	}

	/** Registers the WLDF runtime MBeans on the platform MBean server. */
	public void register() throws Exception {
		MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
		String server = domain.serverName;
		final AccessRuntime access = new AccessRuntime();
		final WLDFRuntimeMBean wldfRuntime = new WLDFRuntimeMBean() {
			public String getName() {
				return "WLDFRuntime";
			}

			public WLDFAccessRuntimeMBean getWLDFAccessRuntime() {
				return access;
			}
		};
		final ServerRuntimeMBean serverRuntime = new ServerRuntimeMBean() {
			public String getName() {
				return domain.serverName;
			}

			public long getActivationTime() {
				return domain.activationTime;
			}

			public WLDFRuntimeMBean getWLDFRuntime() {
				return wldfRuntime;
			}
		};
		RuntimeServiceMBean service = () -> serverRuntime;
		String prefix = "com.bea:ServerRuntime=" + server + ",";
		register(mbs, service, RuntimeServiceMBean.class, RuntimeServiceMBean.OBJECT_NAME);
		register(mbs, serverRuntime, ServerRuntimeMBean.class, "com.bea:Name=" + server + ",Type=ServerRuntime");
		register(mbs, wldfRuntime, WLDFRuntimeMBean.class, prefix + "Name=WLDFRuntime,Type=WLDFRuntime");
		register(mbs, access, WLDFAccessRuntimeMBean.class,
				prefix + "Name=Accessor,Type=WLDFAccessRuntime,WLDFRuntime=WLDFRuntime");
		for (Archive a : archives.values()) {
			register(mbs, a, WLDFDataAccessRuntimeMBean.class, prefix + "Name=" + a.name
					+ ",Type=WLDFDataAccessRuntime,WLDFAccessRuntime=Accessor,WLDFRuntime=WLDFRuntime");
		}
	}

	static <T> void register(MBeanServer mbs, T impl, Class<T> type, String name) throws Exception {
		ObjectName on = new ObjectName(name);
		if (mbs.isRegistered(on)) {
			mbs.unregisterMBean(on);
		}
		mbs.registerMBean(new StandardMBean(impl, type), on);
	}

	/** The WLDF runtime MBeans as the WLST trees show them. */
	void addToTree(Node serverRuntime, String prefix) {
		Node wldfRuntime = serverRuntime.folder("WLDFRuntime", "The diagnostic framework of this server.").add(
				new Node("WLDFRuntime", "WLDFRuntime", prefix + "Name=WLDFRuntime,Type=WLDFRuntime"));
		Node access = wldfRuntime.folder("WLDFAccessRuntime", "Access to the diagnostic data.").add(
				new Node("Accessor", "WLDFAccessRuntime", prefix + "Name=Accessor,Type=WLDFAccessRuntime,WLDFRuntime=WLDFRuntime"));
		access.attr("AvailableDiagnosticDataAccessorNames", Arrays.asList(SERVER_LOG, HARVESTED_DATA).toString(), false,
				false, "The names of the diagnostic data archives.");
		Node folder = access.folder("WLDFDataAccessRuntimes", "One runtime per archive.");
		for (final Archive a : archives.values()) {
			Node n = folder.add(new Node(a.name, "WLDFDataAccessRuntime", prefix + "Name=" + a.name
					+ ",Type=WLDFDataAccessRuntime,WLDFAccessRuntime=Accessor,WLDFRuntime=WLDFRuntime"));
			n.reader("RecordCount", () -> Integer.valueOf(a.size()), "The records this archive holds.");
			n.attr("Columns", Arrays.asList(a.columns).toString(), false, false, "The columns of the records.");
		}
	}

	class AccessRuntime implements WLDFAccessRuntimeMBean {
		public String getName() {
			return "Accessor";
		}

		public String[] getAvailableDiagnosticDataAccessorNames() {
			return archives.keySet().toArray(new String[0]);
		}

		public WLDFDataAccessRuntimeMBean lookupWLDFDataAccessRuntime(String accessorType) throws ManagementException {
			Archive a = archives.get(accessorType);
			if (a == null) {
				throw new ManagementException("No diagnostic data accessor named " + accessorType);
			}
			return a;
		}
	}

	/** One archive of records, with the cursors opened on it. */
	static class Archive implements WLDFDataAccessRuntimeMBean {
		final String name;
		final String[] columns;
		final List<Object[]> records = Collections.synchronizedList(new ArrayList<Object[]>());
		final Map<String, Iterator<Object[]>> cursors = Collections.synchronizedMap(new HashMap<String, Iterator<Object[]>>());
		final AtomicLong cursorIds = new AtomicLong();

		Archive(String name, String[] columns) {
			this.name = name;
			this.columns = columns;
		}

		/**
		 * Records live only in memory here, and past MAX_RECORDS the oldest is dropped; WebLogic's
		 * WLDF archives are kept in a persistent store instead.
		 */
		void add(Object[] record) {
			synchronized (records) {
				records.add(record);
				if (records.size() > MAX_RECORDS) {
					records.remove(0);
				}
			}
		}

		int size() {
			return records.size();
		}

		public String getName() {
			return name;
		}

		public ColumnInfo[] getColumns() {
			ColumnInfo[] infos = new ColumnInfo[columns.length];
			for (int i = 0; i < columns.length; i++) {
				infos[i] = new ColumnInfo(columns[i], i < 2 ? "Long" : "String");
			}
			return infos;
		}

		public String openCursor(long beginTime, long endTime, String query) throws ManagementException {
			Query q;
			try {
				q = new Query(query, Arrays.asList(columns));
			} catch (IllegalArgumentException e) {
				throw new ManagementException(e.getMessage());
			}
			List<Object[]> rows = new ArrayList<Object[]>();
			synchronized (records) {
				for (Object[] r : records) {
					long t = ((Long) r[1]).longValue();
					if (t >= beginTime && t <= endTime && q.matches(r)) {
						rows.add(r);
					}
				}
			}
			String id = name + "-" + cursorIds.incrementAndGet();
			cursors.put(id, rows.iterator());
			return id;
		}

		public Object[] fetch(String cursor) throws ManagementException {
			Iterator<Object[]> i = cursors.get(cursor);
			if (i == null) {
				throw new ManagementException("No open cursor " + cursor);
			}
			List<Object> chunk = new ArrayList<Object>();
			while (i.hasNext() && chunk.size() < FETCH_SIZE) {
				chunk.add(i.next().clone());
			}
			return chunk.toArray();
		}

		public void closeCursor(String cursor) {
			cursors.remove(cursor);
		}
	}

	/** COL = 'v', COL != 'v', COL IN ('a','b'), joined by AND and OR, with parentheses. */
	static class Query {
		/**
		 * Only =, !=, IN, AND, OR and parentheses are understood here, unlike WebLogic's WLDF
		 * query language, which also has comparisons such as > and LIKE. A > fails to tokenize and
		 * LIKE is rejected as an unknown operator; either way an IllegalArgumentException is
		 * raised, which openCursor turns into a ManagementException.
		 */
		static final Pattern TOKEN = Pattern.compile("\\s*('(?:[^']|'')*'|-?\\d+|[A-Za-z_][A-Za-z0-9_]*|!=|[=(),])");

		interface Test {
			boolean test(Object[] row);
		}

		final List<String> columns;
		final List<String> tokens = new ArrayList<String>();
		int pos = 0;
		final Test test;

		Query(String query, List<String> columns) {
			this.columns = columns;
			String q = query == null ? "" : query.trim();
			Matcher m = TOKEN.matcher(q);
			int end = 0;
			while (end < q.length()) {
				if (!m.find(end) || m.start() != end) {
					throw new IllegalArgumentException("Cannot parse the query at: " + q.substring(end));
				}
				tokens.add(m.group(1));
				end = m.end();
			}
			if (tokens.isEmpty()) {
				test = row -> true;
			} else {
				test = or();
				if (pos != tokens.size()) {
					throw new IllegalArgumentException("Unexpected " + tokens.get(pos) + " in the query " + q);
				}
			}
		}

		boolean matches(Object[] row) {
			return test.test(row);
		}

		String next() {
			if (pos >= tokens.size()) {
				throw new IllegalArgumentException("The query ends too early");
			}
			return tokens.get(pos++);
		}

		boolean peek(String word) {
			return pos < tokens.size() && tokens.get(pos).equalsIgnoreCase(word);
		}

		Test or() {
			final Test left = and();
			if (peek("OR")) {
				pos++;
				final Test right = or();
				return row -> left.test(row) || right.test(row);
			}
			return left;
		}

		Test and() {
			final Test left = primary();
			if (peek("AND")) {
				pos++;
				final Test right = and();
				return row -> left.test(row) && right.test(row);
			}
			return left;
		}

		Test primary() {
			if (peek("(")) {
				pos++;
				Test t = or();
				if (!next().equals(")")) {
					throw new IllegalArgumentException("Missing ) in the query");
				}
				return t;
			}
			String column = next().toUpperCase();
			final int index = columns.indexOf(column);
			if (index < 0) {
				throw new IllegalArgumentException("Unknown column " + column);
			}
			String op = next();
			final List<String> values = new ArrayList<String>();
			if (op.equalsIgnoreCase("IN")) {
				if (!next().equals("(")) {
					throw new IllegalArgumentException("Missing ( after IN");
				}
				values.add(literal(next()));
				while (peek(",")) {
					pos++;
					values.add(literal(next()));
				}
				if (!next().equals(")")) {
					throw new IllegalArgumentException("Missing ) after IN");
				}
			} else if (op.equals("=") || op.equals("!=")) {
				values.add(literal(next()));
			} else {
				throw new IllegalArgumentException("Unknown operator " + op);
			}
			final boolean negate = op.equals("!=");
			return row -> values.contains(String.valueOf(row[index])) != negate;
		}

		static String literal(String token) {
			if (token.startsWith("'")) {
				return token.substring(1, token.length() - 1).replace("''", "'");
			}
			return token;
		}
	}
}
