/*
 * Stand-in for WebLogic Server's MBean proxy factory: a proxy of the interface that the MBean
 * names in its descriptor; getters read attributes, other methods invoke operations.
 */
package weblogic.management.jmx;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

public class MBeanServerInvocationHandler implements InvocationHandler {

	private final MBeanServerConnection connection;
	private final ObjectName objectName;

	private MBeanServerInvocationHandler(MBeanServerConnection connection, ObjectName objectName) {
		this.connection = connection;
		this.objectName = objectName;
	}

	public static Object newProxyInstance(MBeanServerConnection connection, ObjectName objectName) throws Exception {
		String type = (String) connection.getMBeanInfo(objectName).getDescriptor().getFieldValue("interfaceClassName");
		Class<?> iface = Class.forName(type, true, Thread.currentThread().getContextClassLoader());
		return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] { iface },
				new MBeanServerInvocationHandler(connection, objectName));
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		String name = method.getName();
		if (method.getDeclaringClass() == Object.class) {
			return method.invoke(this, args);
		}
		try {
			if (args == null && name.startsWith("get") && name.length() > 3) {
				return connection.getAttribute(objectName, name.substring(3));
			}
			if (args == null && name.startsWith("is") && name.length() > 2) {
				return connection.getAttribute(objectName, name.substring(2));
			}
			Class<?>[] types = method.getParameterTypes();
			String[] signature = new String[types.length];
			for (int i = 0; i < types.length; i++) {
				signature[i] = types[i].getName();
			}
			return connection.invoke(objectName, name, args, signature);
		} catch (javax.management.MBeanException e) {
			throw e.getTargetException();
		} catch (javax.management.RuntimeMBeanException e) {
			throw e.getTargetException();
		}
	}
}
