/*
 * Stand-in for WebLogic Server: one MBean (or one folder of MBeans) of the stand-in domain's trees.
 * Not WebLogic code; just enough structure for WLST's ls, cd, get, set, man, find and invoke.
 */
package weblogic.standin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class Node {

	/** An attribute: a stored configuration value, or a value read from the running JVM. */
	public static class Attr {
		final String name;
		final String description;
		final Object defaultValue;
		Object value;
		final Callable<Object> reader;
		final boolean writable;
		final boolean restartRequired;

		Attr(String name, Object value, Callable<Object> reader, boolean writable, boolean restartRequired,
				String description) {
			this.name = name;
			this.defaultValue = value;
			this.value = value;
			this.reader = reader;
			this.writable = writable;
			this.restartRequired = restartRequired;
			this.description = description;
		}

		Object read() {
			if (reader == null) {
				return value;
			}
			try {
				return reader.call();
			} catch (Exception e) {
				throw new IllegalStateException(e.getMessage(), e);
			}
		}
	}

	/** An operation: its printed signature and what it does with the arguments. */
	public interface Action {
		Object run(Node node, Object[] args) throws Exception;
	}

	public static class Op {
		final String name;
		final String signature;
		final String description;
		final Action action;

		Op(String name, String signature, String description, Action action) {
			this.name = name;
			this.signature = signature;
			this.description = description;
			this.action = action;
		}
	}

	final String name;
	final String type;
	final String objectName;
	final Map<String, Node> children = new LinkedHashMap<String, Node>();
	final Map<String, Attr> attrs = new LinkedHashMap<String, Attr>();
	final Map<String, Op> ops = new LinkedHashMap<String, Op>();
	String description = "";

	/** A folder has no object name: it only groups the instances of one type. */
	Node(String name, String type, String objectName) {
		this.name = name;
		this.type = type;
		this.objectName = objectName;
	}

	boolean isFolder() {
		return objectName == null;
	}

	Node folder(String folderName, String description) {
		Node f = new Node(folderName, null, null);
		f.description = description;
		children.put(folderName, f);
		return f;
	}

	Node add(Node child) {
		children.put(child.name, child);
		return child;
	}

	Node attr(String attrName, Object value, boolean writable, boolean restart, String description) {
		attrs.put(attrName, new Attr(attrName, value, null, writable, restart, description));
		return this;
	}

	Node reader(String attrName, Callable<Object> reader, String description) {
		attrs.put(attrName, new Attr(attrName, null, reader, false, false, description));
		return this;
	}

	Node op(String opName, String signature, String description, Action action) {
		ops.put(opName, new Op(opName, signature, description, action));
		return this;
	}
}
