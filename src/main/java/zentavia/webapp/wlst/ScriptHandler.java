/*
 * Runs the scripts and optional function named in the request through the session's interpreters,
 * and returns the printed output as both the HTML view and the result. executeWebApp calls script,
 * which runs populateDataStructure, loadScripts, setEnvironment and runScript in that order. The
 * first step fills the shared fields scripts, function and sysProps, and the later steps read
 * them. Script text is read from disk only when the session has not cached it yet.
 */
package zentavia.webapp.wlst;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import zentavia.framework.ZentaViaServiceException;
import zentavia.framework.ZentaViaServiceFailureException;
import zentavia.webapp.framework.impl.WebAppRequestImpl;
import zentavia.webapp.framework.impl.WebAppResponseImpl;

public class ScriptHandler extends WebAppWlstHandler {
	protected String scripts = "";
	protected String function = "";
	/**
	 * Holds each parameter whose name starts with "zentavia.script.sys.prop", keyed by the full
	 * name. Nothing shown clears it, so entries from earlier calls on the same instance remain.
	 */
	protected Map sysProps = new HashMap();
	
	protected WebAppResponseImpl executeWebApp(WebAppRequestImpl wReq) throws ZentaViaServiceFailureException, ZentaViaServiceException {
		WebAppResponseImpl wResp = new WebAppResponseImpl();
		
		final StringWriter sw = new StringWriter();
		final PrintWriter pw = new PrintWriter(sw);
		
		script(pw);
    	
    	wResp.setHasHtmlFormat(true);
    	wResp.setHtmlFormat(sw.toString());
		wResp.setResult(sw.toString());
				
		return wResp;
	}
	
	protected void script(PrintWriter pw)throws ZentaViaServiceException{
		populateDataStructure(pw);
		loadScripts(pw);
		setEnvironment(pw);
		runScript(pw);
	}
	
	protected void populateDataStructure(PrintWriter pw)throws ZentaViaServiceException{
		// Each value comes from the incoming request, or from the internal request when it is
		// missing or blank.
		scripts = req.getParameter("scripts");
		if(scripts==null || scripts.trim().length()==0){
			scripts = internalReq.getParameter("scripts");
		}
		
		function = req.getParameter("function");
		if(function==null || function.trim().length()==0){
			function = internalReq.getParameter("function");
		}
		
		sysOutPrntLn("scripts ["+scripts+"], functionName ["+function+"]");
		
		// Keys come from the request, or from the internal request only when the request has no
		// parameters at all.
		String keys[] = (String[])req.getParameterMap().keySet().toArray(new String[0]);
		if(keys.length==0){
			keys = (String[])internalReq.getParameterMap().keySet().toArray(new String[0]);
		}
		for(int i=0;i<keys.length;i++){
			String key = keys[i];
			if(key.startsWith("zentavia.script.sys.prop")){
				// keys may come from the internal request, so take its value when the request has none
				String value = req.getParameter(key);
				if(value==null){
					value = internalReq.getParameter(key);
				}
				sysOutPrntLn("Sys. prop. name ["+key+"], value ["+value+"]");
				sysProps.put(key,value);
			}
		}
	}
	
	protected void loadScripts(PrintWriter pw)throws ZentaViaServiceException{
		if(scripts==null || scripts.trim().length()==0){
			return;
		}
		
		String output = "";
		
		// "a.py,b.py" gives two names. Names are not trimmed, so "a.py, b.py" yields " b.py" as
		// the second.
		String names[] = scripts.split(",");
		
		for(int i=0;i<names.length;i++){
			String name = names[i];
			// Only names the session lacks are read from /files/wlstscripts/, so later requests
			// reuse the cached text.
			if(!usrSsn.hasScript(name)){
				usrSsn.addScript(name,getFile("/files/wlstscripts/" + name));
			}
		}
	}
	
	protected void setEnvironment(PrintWriter pw)throws ZentaViaServiceException{
		// Each entry becomes a JVM-wide system property.
		for(String key : (Set<String>)sysProps.keySet()){
			System.setProperty(key, (String)sysProps.get(key));
		}
	}
	
	protected void runScript(PrintWriter pw)throws ZentaViaServiceException{	
		if(scripts!=null && scripts.trim().length()>0){
			String names[] = scripts.split(",");
			for(int i=0;i<names.length;i++){
				String name = names[i];
				String script = usrSsn.getScript(name);
				// Every script runs on every session interpreter, script by script, so two scripts
				// and three interpreters give six exec calls.
				for(int j=0;j<usrSsn.getInterpreters().length;j++){
					exec(script,usrSsn.getInterpreters()[j]);
				}
			}
		}
		
		// The function runs only after all scripts, and its result is formatted into the page.
		if(function!=null && function.trim().length()>0){
			formatOutput(function,exec(function).getResult(),pw);
		}
		// Navigation info is printed whether or not anything ran.
		pw.println(runInternalCommand("internalRequestNavInfo"));
	}
}
