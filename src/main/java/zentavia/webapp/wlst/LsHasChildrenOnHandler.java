package zentavia.webapp.wlst;

import java.io.PrintWriter;
import java.io.StringWriter;

import zentavia.framework.ZentaViaServiceException;
import zentavia.framework.ZentaViaServiceFailureException;
import zentavia.webapp.framework.impl.WebAppRequestImpl;
import zentavia.webapp.framework.impl.WebAppResponseImpl;

/**
 *
 * When running the ls() command, there's immensely useful info we can extract with hasChildren
 * but sometimes we want to save browser space and not let certain folders that have large amount of children
 * be expanded. 
 * 
 */
public class LsHasChildrenOnHandler extends WebAppWlstHandler
{
        
    public LsHasChildrenOnHandler()
    {
        super();
    }
    
    @Override
    protected WebAppResponseImpl executeWebApp(WebAppRequestImpl webRequest) 
    			throws ZentaViaServiceFailureException, ZentaViaServiceException 
    {
    		WebAppResponseImpl outputResponse = new WebAppResponseImpl();
    		StringWriter stringWriter = new StringWriter();
        PrintWriter pw = new PrintWriter(stringWriter);
        
        runLsCHasChildrensOn(pw);

        outputResponse.setHasHtmlFormat(true);
        outputResponse.setHtmlFormat(stringWriter.toString());
        outputResponse.setResult(stringWriter.toString());
        
        return outputResponse;
    }
    
    protected void runLsCHasChildrensOn(PrintWriter output) throws ZentaViaServiceException
    {
    	usrSsn.setLsCHasChildrensFormatting(true);
    	
    	String commandDepth = req.getParameter("recurseDepth");
    	if ( commandDepth != null && commandDepth.trim().length() > 0) {
    		usrSsn.setLsChildrenRecurseDepth(Integer.parseInt(commandDepth.trim()));
    	}
    	
    	runInternalCommand("pwd()", output);
    }
}
