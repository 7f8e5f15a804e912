package zentavia.framework;

import java.util.Map;

/**
 * A command, the handler that serves it and its string parameters.
 */
public interface ZentaViaRequest {

	public String getCommand();

	public void setCommand(String command);

	public ZentaViaHandler getHandler();

	public boolean hasParameter(String key);

	public String getParameter(String key);

	public void addParameter(String key, String value);

	public Map getParameterMap();
}
