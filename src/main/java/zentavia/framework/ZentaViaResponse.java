package zentavia.framework;

import java.util.Date;

/**
 * The result of a served request, its formats, and the timing and heap use of the call.
 */
public interface ZentaViaResponse {

	public String getResult();

	public boolean hasXmlFormat();

	public String getXmlFormat();

	public boolean hasHtmlFormat();

	public String getHtmlFormat();

	public void setResultReturn(Object object);

	public Object getResultReturn();

	public void setStartTime(Date time);

	public void setEndTime();

	public void setEndTime(Date time);

	public Date getStartTime();

	public Date getEndTime();

	public void setStartMemory();

	public void setStartMemory(long mem);

	public long getStartMemory();

	public void setEndMemory();

	public void setEndMemory(long mem);

	public long getEndMemory();
}
