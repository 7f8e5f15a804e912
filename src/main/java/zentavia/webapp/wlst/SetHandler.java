/*
 * Applies attribute changes through set() calls built from request parameters. A call changes
 * either one named attribute, or every edited form field whose new value differs from its old
 * value. runNavSet starts an edit session when needed, applies the changes, and optionally copies
 * each change to sibling entries. It then activates if asked and finally prints the current path.
 * Changed form fields are also written out as an HTML table of old and new values.
 */
package zentavia.webapp.wlst;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import zentavia.framework.ZentaViaServiceException;
import zentavia.framework.ZentaViaServiceFailureException;
import zentavia.webapp.browser.ValidateLoginHandler;
import zentavia.webapp.framework.impl.WebAppRequestImpl;
import zentavia.webapp.framework.impl.WebAppResponseImpl;

public class SetHandler extends WebAppWlstHandler {
	protected WebAppResponseImpl executeWebApp(WebAppRequestImpl wReq) throws ZentaViaServiceFailureException, ZentaViaServiceException {
		WebAppResponseImpl wResp = new WebAppResponseImpl();
		final StringWriter sw = new StringWriter();
		final PrintWriter pw = new PrintWriter(sw);
		
		runNavSet(pw);
    	
    	wResp.setHasHtmlFormat(true);
    	wResp.setHtmlFormat(sw.toString());
		wResp.setResult(sw.toString());
		
		return wResp;
	}
	
	protected void runNavSet(PrintWriter pw) throws ZentaViaServiceException {
		String attrName = req.getParameter("attrName");
		String attrValue = req.getParameter("attrValue");
		
		// An edit session is started only on the edit tree when none is open, before any set() is
		// issued.
		if(!inEditSession() && isEditTree()){
			exec("startEdit()");
		}
		
		// An empty attrValue still counts as a single-attribute update. Only a blank name or a
		// missing value falls back to the form fields.
		if(attrName!=null && attrName.trim().length()>0 && attrValue!=null){
			setAttribute(attrName,attrValue,pw);
			setSiblingAttributes(attrName,attrValue,pw);
		}else{
			setMultipleAttributes(pw);			
		}
		
		String saveAndActivate = req.getParameter("saveAndActivate");
		// Any non-blank saveAndActivate value triggers activate() after all sets.
		if(saveAndActivate!=null && saveAndActivate.trim().length()>0){
			exec("activate()");
		}
		
		runInternalCommand("pwd()",pw);
	}
	
	protected Map getChangedAttributes(PrintWriter pw) throws ZentaViaServiceException {
		Map m = new HashMap();
		
		pw.println("Requested Changes:<p/><table class='details'><tr><th>Attribute</th><th>Old value</th><th>New value</th></tr>");
		
		Enumeration names = req.getParameterNames();
		while(names.hasMoreElements()){
			String name = (String)names.nextElement();
			// Form fields are named prefix plus attribute, and the matching attrOldValue_ and
			// attrNewValue_ parameters carry the values.
			if(name.startsWith(EDIT_FORM_ATTR_NAME_PARAM_PREFIX)){
				String attr = name.substring(EDIT_FORM_ATTR_NAME_PARAM_PREFIX.length());
				
				String oldVal = req.getParameter("attrOldValue_" + attr);
				String newVal = req.getParameter("attrNewValue_" + attr);
				// An unchecked checkbox sends no value, so its _isCheckbox marker turns the
				// missing value into "false".
				if(newVal==null && req.getParameter("attrNewValue_" + attr + "_isCheckbox")!=null){
					newVal = "false";
				}
				
				// A field is kept only if its old value was sent and differs. Old "5" with new "5"
				// is skipped, while old "true" with an unchecked box is recorded as "false".
				if(oldVal != null && !oldVal.equals(newVal)){
					pw.println("<tr><td>" + escape(attr) + "</td><td>" + escape(oldVal) + "</td><td>" + escape(newVal) + "</td></tr>");
					
					m.put(attr,newVal);
				}
			}
		}
		pw.println("</table>");
		
		return m;
	}
	
	protected void setMultipleAttributes(PrintWriter pw) throws ZentaViaServiceException {
		Map m = getChangedAttributes(pw);
		
		for(String path : (Set<String>)m.keySet()){
			String attr = (String)m.get(path);
			
			setAttribute(path,attr,pw);
			
			setSiblingAttributes(path,attr,pw);
		}
	}
	
	protected void setSiblingAttributes(String path, String value, PrintWriter pw) throws ZentaViaServiceException {
		String parentDir = req.getParameter("parentDir");
		String siblings = req.getParameter("siblings");
		
		// Siblings are updated only when updateSiblings, parentDir and siblings are all present.
		if(req.getParameter("updateSiblings")!=null && parentDir!=null && siblings!=null){
			String siblingList[] = siblings.split(",");
			for(int i=0;i<siblingList.length;i++){
				String sibling = "";
				// Only the last path segment is reused: path "/Servers/a/Port", parentDir
				// "/Servers" and sibling "b" give "/Servers/b/Port".
				int index = path.lastIndexOf("/");
				if(index!=-1){
					sibling = path.substring(index+1,path.length());
				}else{
					sibling = path;
				}
				String siblingPath = parentDir + (parentDir.endsWith("/")?"":"/") + siblingList[i].trim() + "/" + sibling;
				// The edited entry itself is skipped if it appears in the sibling list.
				if(!path.equals(siblingPath)){
					setAttribute(siblingPath,value,pw);
				}
			}
		}
	}
	
	protected void setAttribute(String path,String value,PrintWriter pw) throws ZentaViaServiceException {
		// Location values get backslashes turned into slashes, so "C:\tmp" becomes "C:/tmp".
		if(helper.isLocation(path)){
			value = value.replace('\\','/');
		}
		// The session credentials are re-authenticated before every set, and both arguments are
		// quoted into set('path','value').
		helper.authenticateRequest(usrSsn.getUsername(),usrSsn.getPassword(),req);
		exec("set('"+ValidateLoginHandler.quoteWlstArg(path)+"','"+ValidateLoginHandler.quoteWlstArg(value)+"')");
	}
}
