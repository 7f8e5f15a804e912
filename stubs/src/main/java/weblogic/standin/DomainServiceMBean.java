/*
 * Stand-in for WebLogic Server: the one JMX interface through which every WLST stand-in
 * interpreter, in any process, reaches the stand-in domain. Not a WebLogic API.
 */
package weblogic.standin;

public interface DomainServiceMBean {

	String OBJECT_NAME = "com.bea:Name=DomainService,Type=StandIn";

	String getDomainName();

	String getServerName();

	String getVersion();

	boolean isAdminServer();

	/** The canonical path that arg names from cwd in the tree; refuses a path that does not exist. */
	String resolve(String tree, String cwd, String arg);

	String ls(String user, String tree, String path, String mode);

	/** The object name of the MBean at path, or "" for a folder. */
	String cmo(String tree, String path);

	Object get(String user, String tree, String path);

	void set(String user, String tree, String path, String value);

	String man(String tree, String path, String name);

	String find(String tree, String name, String type, boolean instancesOnly);

	Object invoke(String user, String tree, String path, String operation, Object[] params);

	String edit(String user, String command, String arg);

	boolean isEditor(String user);

	boolean isRestartRequired();
}
