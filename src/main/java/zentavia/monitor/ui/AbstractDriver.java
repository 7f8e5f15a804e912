/*
 * Splits monitoring query strings of the form tree:path/attribute and passes the three parts to
 * the subclass's three-argument getData. A query whose terms are joined by " - " is evaluated term
 * by term, and each later value is subtracted from the first as an integer. execCommand sends a
 * command through the same parser under the command tree.
 */
package zentavia.monitor.ui;

import java.io.IOException;

public abstract class AbstractDriver implements Driver {

	public String execCommand(String command) throws IOException {
		// For "foo" the query is "command:/foo", which gives tree "command", an empty path and
		// attribute "foo".
		return getData("command:/" + command);
	}
	
	public String getData(String queryString) throws IOException {
		String result = "";
		
		if (queryString.indexOf(" - ") != -1) {
			// Only " - " separates terms, so a hyphen inside a path or attribute name stays in it.
			String[] queryStrings = queryString.split(" - ");
			
			for (int i = 0; i < queryStrings.length; i++) {
				String qs = queryStrings[i].trim();
				
				String tree = getQsTree(qs);
				String path = getQsPath(qs);
				String attr = getQsAttribute(qs);

				if (i > 0) {
					String tmp = getData(tree, path, attr);
					// Every term must return an integer string, or parseInt throws
					// NumberFormatException. For example, "a:/x/n - a:/y/m" with values 10 and 3
					// gives "7".
					result = String.valueOf(Integer.parseInt(result) - Integer.parseInt(tmp));
				} else {
					result = getData(tree, path, attr);
				}
			}
		} else {
			String tree = getQsTree(queryString);
			String path = getQsPath(queryString);
			String attr = getQsAttribute(queryString);
	
			result = getData(tree, path, attr);
		}
		
		return result;
	}

	public abstract String getData(String tree, String path, String attribute) throws IOException;
	
	protected String getQsTree(String queryString) {
		String tree = "";
		int treeIdx = queryString.indexOf(":");
		if (treeIdx != -1) {
			tree = queryString.substring(0, treeIdx);
		}
		return tree;
	}
	
	/**
	 * For "serverRuntime:/A/B" the tree is "serverRuntime", the path is "/A" and the attribute is
	 * "B"; with no "/" at all, the path is empty.
	 */
	protected String getQsPath(String queryString) {
		String path = "";
		int pathIdx1 = queryString.indexOf(":");
		int pathIdx2 = queryString.lastIndexOf("/");
		if (pathIdx2 != -1) {
			if (pathIdx1 != -1) {
				path = queryString.substring(pathIdx1+1, pathIdx2);
			} else {
				path = queryString.substring(0, pathIdx2);
			}
		}
		return path;
	}
	
	protected String getQsAttribute(String queryString) {
		String attribute = "";
		int attrIdx = queryString.lastIndexOf("/");
		if (attrIdx != -1) {
			attribute = queryString.substring(attrIdx+1);
		} else {
			attribute = queryString;
		}
		return attribute;
	}
}
