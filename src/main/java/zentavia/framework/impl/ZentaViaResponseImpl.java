/*
 * Holds the outcome of a handled request. It stores a text result, an object the handler returns,
 * and optional XML and HTML renderings, each paired with its own flag. It also keeps start and end
 * timestamps and heap readings for measuring the call. No field is derived from another, so a
 * format flag can be true while its string is still null.
 */
package zentavia.framework.impl;

import java.util.Date;

import zentavia.framework.ZentaViaResponse;

public class ZentaViaResponseImpl implements ZentaViaResponse {
	String result = null;
	Object resultReturn = null;
	
	boolean hasXmlFormat = false;
	String xmlFormat = null;

	boolean hasHtmlFormat = false;
	String htmlFormat = null;
	
	Date startTime = null;
	Date endTime = null;
	/**
	 * -1 means no reading has been taken yet; a reading from the no-argument setters is never
	 * negative, because it is total heap minus free heap.
	 */
	long startMemory = -1;
	long endMemory = -1;
	
	
	public ZentaViaResponseImpl() { }
	
	/**
	 * Only the result is printed; a null result gives " result []" and a newline.
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append(" result [");
		if (result != null) {
			buff.append(result);
		}
		buff.append("]\n");
		
		return buff.toString();
	}

	/* (non-Javadoc)
	 * @see zentavia.framework.ZentaViaResponse#getResult()
	 */
	public String getResult() {
		return result;
	}

	/* (non-Javadoc)
	 * @see zentavia.framework.ZentaViaResponse#hasXmlFormat()
	 */
	public boolean hasXmlFormat() {
		return hasXmlFormat;
	}

	/* (non-Javadoc)
	 * @see zentavia.framework.ZentaViaResponse#getXmlFormat()
	 */
	public String getXmlFormat() {
		return xmlFormat;
	}

	/* (non-Javadoc)
	 * @see zentavia.framework.ZentaViaResponse#hasHtmlFormat()
	 */
	public boolean hasHtmlFormat() {
		return hasHtmlFormat;
	}

	/* (non-Javadoc)
	 * @see zentavia.framework.ZentaViaResponse#getHtmlFormat()
	 */
	public String getHtmlFormat() {
		return htmlFormat;
	}

	public void setResult(String string) {
		result = string;
	}

	public void setHasXmlFormat(boolean b) {
		hasXmlFormat = b;
	}

	public void setXmlFormat(String string) {
		xmlFormat = string;
	}

	public void setHasHtmlFormat(boolean b) {
		hasHtmlFormat = b;
	}

	public void setHtmlFormat(String string) {
		htmlFormat = string;
	}

	/* (non-Javadoc)
	 * @see zentavia.framework.ZentaViaResponse#setResultReturn(java.lang.Object)
	 */
	public void setResultReturn(Object object) {
		resultReturn = object;
	}

	/* (non-Javadoc)
	 * @see zentavia.framework.ZentaViaResponse#getResultReturn()
	 */
	public Object getResultReturn() {
		return resultReturn;
	}

	/* (non-Javadoc)
	 * @see zentavia.framework.ZentaViaResponse#setStartTime(java.util.Date)
	 */
	public void setStartTime(Date time) {
		startTime = time;
	}

	/**
	 * Takes the current time. The Date overload lets a caller supply a time taken somewhere else.
	 */
	public void setStartTime() {
		startTime = new Date();
	}

	/* (non-Javadoc)
	 * @see zentavia.framework.ZentaViaResponse#setEndTime()
	 */
	public void setEndTime() {
		endTime = new Date();
	}

	/* (non-Javadoc)
	 * @see zentavia.framework.ZentaViaResponse#setEndTime(java.util.Date)
	 */
	public void setEndTime(Date time) {
		endTime = time;
	}

	/* (non-Javadoc)
	 * @see zentavia.framework.ZentaViaResponse#getStartTime()
	 */
	public Date getStartTime() {
		return startTime;
	}

	/* (non-Javadoc)
	 * @see zentavia.framework.ZentaViaResponse#getEndTime()
	 */
	public Date getEndTime() {
		return endTime;
	}

	/* (non-Javadoc)
	 * @see zentavia.framework.ZentaViaResponse#setStartMemory()
	 */
	public void setStartMemory() {
		// Heap in use right now, in bytes, computed as total minus free: with 64 MB total and 40
		// MB free this records 24 MB. Garbage collection can run between the start and end
		// readings, so their difference is only a rough measure of what the call used.
		startMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
	}

	/* (non-Javadoc)
	 * @see zentavia.framework.ZentaViaResponse#setStartMemory(long)
	 */
	public void setStartMemory(long mem) {
		startMemory = mem;
	}

	/* (non-Javadoc)
	 * @see zentavia.framework.ZentaViaResponse#getStartMemory()
	 */
	public long getStartMemory() {
		return startMemory;
	}

	/* (non-Javadoc)
	 * @see zentavia.framework.ZentaViaResponse#setEndMemory()
	 */
	public void setEndMemory() {
		// Takes the same total-minus-free reading as setStartMemory(), to be compared with
		// startMemory.
		endMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
	}

	/* (non-Javadoc)
	 * @see zentavia.framework.ZentaViaResponse#setEndMemory(long)
	 */
	public void setEndMemory(long mem) {
		endMemory = mem;
	}

	/* (non-Javadoc)
	 * @see zentavia.framework.ZentaViaResponse#getEndMemory()
	 */
	public long getEndMemory() {
		return endMemory;
	}

}
