package zentavia.common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Names of MBean types and instances as the charts show them.
 */
public class WLSTUtil {

	/**
	 * "weblogic.management.runtime.JVMRuntimeMBean" gives "JVMRuntime"; null gives "".
	 */
	public String getSimpleTypeName(String type) {
		if (type == null) {
			return "";
		}
		String name = type.substring(type.lastIndexOf('.') + 1);
		return name.endsWith("MBean") ? name.substring(0, name.length() - "MBean".length()) : name;
	}

	/**
	 * The Name of an object name, "AdminServer" for "com.bea:Name=AdminServer,Type=JVMRuntime";
	 * anything else is given back as it is.
	 */
	public String getInstanceName(String instance) {
		if (instance == null) {
			return "";
		}
		Matcher matcher = Pattern.compile("[:,]Name=([^,]*)").matcher(instance);
		return matcher.find() ? matcher.group(1) : instance;
	}
}
