package zentavia.common;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import zentavia.framework.ZentaViaServiceException;
import zentavia.wlst.WlstResponse;
import zentavia.wlst.ZentaviaWlstInterpreter;

/**
 * Reads the WLDF harvested data of the domain's servers through a WLST interpreter in which the
 * Accessor script (FrameworkConstants.ZENTAVIA_ACCESOR_SCRIPT) is loaded.
 */
public class AccessorUtil {
	protected ZentaviaWlstInterpreter interpreter = null;
	protected ArrayList<WlstResponse> lastMethodWLSTResponses = new ArrayList<WlstResponse>();

	public AccessorUtil(ZentaviaWlstInterpreter interpreter) {
		this.interpreter = interpreter;
	}

	/**
	 * The harvested values, as server, then instance, then attribute, then time (in order), then
	 * value. A duration of -2 takes the window from the start and end times; any other takes that
	 * long up to the end time, or up to now when no end time is set (-1). "None" (or an empty
	 * value) for the servers, attributes or instances takes all; several are given as
	 * "['a' , 'b']".
	 */
	public Map getDomainWideHistory(String servers, String type, String attributes, String instances,
			long startTime, long endTime, long duration, String subQuery, String typeRegex, String attributeRegex,
			String instanceRegex) throws ZentaViaServiceException {
		WlstResponse resp = run("(Accessor()).getDomainWideHistory(" + quote(servers) + ", " + quote(type) + ", "
				+ quote(attributes) + ", " + quote(instances) + ", " + window(startTime, endTime, duration) + ", "
				+ quote(subQuery) + ", " + quote(typeRegex) + ", " + quote(attributeRegex) + ", "
				+ quote(instanceRegex) + ")");

		Map history = new TreeMap();
		String[] lines = resp.getResult().split("\n");
		for (int i = 0; i < lines.length; i++) {
			// server|instance|attribute|time|value
			String[] fields = lines[i].trim().split("\\|", 5);
			if (fields.length < 5) {
				continue;
			}
			Map instanceData = child(history, fields[0]);
			Map attributeData = child(instanceData, fields[1]);
			Map timeData = child(attributeData, fields[2]);
			timeData.put(new Date(Long.parseLong(fields[3])), fields[4]);
		}
		return history;
	}

	/**
	 * The instances of the type that have samples in the window, as getDomainWideHistory takes it.
	 */
	public List getHarvestedInstances(String servers, String type, long startTime, long endTime, long duration)
			throws ZentaViaServiceException {
		List instances = new ArrayList();
		String[] lines = run("(Accessor()).getHarvestedInstances(" + quote(servers) + ", " + quote(type) + ", "
				+ window(startTime, endTime, duration) + ")").getResult().split("\n");
		for (int i = 0; i < lines.length; i++) {
			if (lines[i].trim().length() > 0) {
				instances.add(lines[i].trim());
			}
		}
		return instances;
	}

	/**
	 * The start and end of the window, as two arguments of a call.
	 */
	protected String window(long startTime, long endTime, long duration) {
		long end = endTime > 0 ? endTime : System.currentTimeMillis();
		long start = duration == -2 ? startTime : end - duration;
		return start + ", " + end;
	}

	protected WlstResponse run(String command) throws ZentaViaServiceException {
		lastMethodWLSTResponses.clear();
		WlstResponse resp = interpreter.exec(command);
		lastMethodWLSTResponses.add(resp);
		return resp;
	}

	protected Map child(Map parent, String key) {
		Map child = (Map) parent.get(key);
		if (child == null) {
			child = new TreeMap();
			parent.put(key, child);
		}
		return child;
	}

	/**
	 * The value as a Python string literal; null as None.
	 */
	protected String quote(String value) {
		if (value == null) {
			return "None";
		}
		return "'" + value.replace("\\", "\\\\").replace("'", "\\'") + "'";
	}

	public ArrayList<WlstResponse> getLastMethodWLSTResponses() {
		return lastMethodWLSTResponses;
	}
}
