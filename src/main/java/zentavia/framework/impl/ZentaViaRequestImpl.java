package zentavia.framework.impl;

import java.util.HashMap;
import java.util.Map;

import zentavia.framework.ZentaViaHandler;
import zentavia.framework.ZentaViaRequest;

/**
 * Plain holder for a command, the handler that will serve it, and string parameters.
 */
public class ZentaViaRequestImpl implements ZentaViaRequest {
	protected String command = null;
	protected ZentaViaHandler handler = null;
	/**
	 * Raw map. getParameter casts each value to String, so a non-String value put in through
	 * getParameterMap() fails with ClassCastException when it is read.
	 */
	protected Map parameters = new HashMap();
		
	public ZentaViaRequestImpl() { }

	/* (non-Javadoc)
	 * @see zentavia.framework.ZentaViaRequest#getCommand()
	 */
	public String getCommand() {
		return command;
	}

	/* (non-Javadoc)
	 * @see zentavia.framework.ZentaViaRequest#setCommand(java.lang.String)
	 */
	public void setCommand(String command) {
		this.command = command;
	}

	/* (non-Javadoc)
	 * @see zentavia.framework.ZentaViaRequest#getHandler()
	 */
	public ZentaViaHandler getHandler() {
		return handler;
	}
	
	/*
	 * sets the handler for this request
	 */
	protected void setHandler(ZentaViaHandler handler) {
		// Protected, so only subclasses or this package can choose the handler. getHandler()
		// returns null until it is set.
		this.handler = handler;
	}

	/* (non-Javadoc)
	 * @see zentavia.framework.ZentaViaRequest#hasParameter(java.lang.String)
	 */
	public boolean hasParameter(String key) {
		// True even when the key is mapped to null, unlike a null check on getParameter().
		if (parameters.containsKey(key)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the parameter value associated with this key
	 * @param key is name of the parameter key.
	 * @return returns the parameter value; returns null if no parameter exists
	 * for this key.
	 */
	public String getParameter(String key) {
		return (String)parameters.get(key);
	}
	
	/**
	 * Add a new key-value pair to this object.
	 * @param key is the key
	 * @param value is the value
	 */
	public void addParameter(String key, String value) {
		// A repeated key replaces the earlier value.
		parameters.put(key, value);
	}

	/**
	 * Returns a map of parameters that were added to this object.
	 * 
	 * @return returns a map of key-value pairs added to this object.  If no parameters
	 * exist for this object, returns an empty map.
	 *
	 */
	public Map getParameterMap() {
		// Returns the live map, not a copy, so changes to it change this request.
		return parameters;
	}



}
