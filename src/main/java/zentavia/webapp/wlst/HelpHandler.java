package zentavia.webapp.wlst;

import java.io.BufferedReader;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import zentavia.framework.ZentaViaServiceException;
import zentavia.framework.ZentaViaServiceFailureException;
import zentavia.webapp.framework.impl.WebAppRequestImpl;
import zentavia.webapp.framework.impl.WebAppResponseImpl;
import zentavia.webapp.util.widgets.ListWidget;

/**
 * This is a plugin that implements the classic WLST help command. A WLST help command is fired off before the plugin is called. 
 * This plugin will also get the classic output and make each command shown in the WLST result a clickable link that executes the 
 * help command (invoking a recursive call, displaying help for this sub command). Also because of the documenation output WLST outputs
 * when a WLST help command is executed, the plugin will connect to the other WLST command formatter plugin (<code>zentavia.webapp.wlst.CommandFormHandler</code>).
 * If the plugin detects a signature in the WLST command help output, it'll call the formatter to display the parameters
 * for the WLST command.
 * 
 *
 */
public class HelpHandler extends WebAppWlstHandler
{
	
    public HelpHandler()
    {
        super();
    }
    
    /**
     * Sets html format which will be returned to the client.
     * 
     * @throws ZentaViaServiceFailureException 
     * @throws ZentaViaServiceException 
     */    
    @Override
    protected WebAppResponseImpl executeWebApp(WebAppRequestImpl webRequest) 
    			throws ZentaViaServiceFailureException, ZentaViaServiceException 
    {
    	// run help command and get result of that
        WebAppResponseImpl response = super.executeWebApp(webRequest);
        
        WebAppResponseImpl outputResponse = new WebAppResponseImpl();
        StringWriter stringWriter = new StringWriter();
        PrintWriter pw = new PrintWriter(stringWriter);
        
        LineNumberReader reader = new LineNumberReader(new BufferedReader(
        											new StringReader(response.getResult())));
        
        formatHelpOutput(webRequest.getCommand(), reader, pw);

        outputResponse.setHasHtmlFormat(true);
        outputResponse.setHtmlFormat(stringWriter.toString());
        
        outputResponse.setResult(stringWriter.toString());
        
        return outputResponse;
    }
    
    protected void formatHelpOutput(String command, LineNumberReader reader, PrintWriter output) throws ZentaViaServiceException
    {
    	String helpHeader = "<table cellpadding='0' cellspacing='0' border='0'>"; 
    	       
        output.println("<tr><td colspan='3'>" + helpHeader);
        output.print("<tr><td>" + getHelpHeader() + "<hr/></td></tr>");
        
        String line = readLine(reader);
        boolean nextLineIsSignature = false;
        
        while (line != null) 
        {
        		// if next line is signature, get signature and display command form (zentavia.webapp.wlst.CommandFormHandler) 
        		if (nextLineIsSignature)
        		{
        			String commandSignature = line.replaceAll("\\s","");
        			sysOutPrntLn("signature [" + commandSignature + "]");
        			
        			if ( commandSignature != null && commandSignature.length() > 0)
        			{
		        			nextLineIsSignature = false;
		        			
		        			// break down signature into list and get parameters
		        			Map params =  new HashMap();
		        			params.put( "internalCommandFormGetParamSignature", commandSignature);
		        			
		              output.println("<tr><td>" + internalRequest("internalCommandFormGet", params) 
		              		+ "</td></tr>");
        			}
        		}
        		
        		String[] commands = line.split("\\'\\)");
        		
        		// make commands within the WlST help command clickable and execute it
        		if (commands.length >= 2 && line.trim().startsWith("help"))
        		{
        				output.println("<tr>");
        				
        				for (int z=0; z < commands.length;z++)
        				{
        					String command2 = commands[z].trim();
        					
        					if (z == 0)
        					{
        						output.println("<td>");
        						output.println("<a href=?command=" + command2 + "')>" + command2 + "')</a>");
        						output.println("</td>");
        					}
        					else
        						output.println("<td>" + command2 + "</td>");
        				}
        			
        				output.println("</tr>");
        		}
        		else if (line.trim().equals("Description:" ) || line.trim().equals("Syntax:" ) 
        							|| line.trim().equals("Example:" ))
        		{
        				output.println("<tr><td>" + "<b><i>" + line + "</i></b>" + "</td></tr>");
        				
        				if (line.trim().equals("Syntax:" ))
        						nextLineIsSignature = true;
        		}
        		else if ( line.trim().startsWith("Help for"))
        		{
        			// highlight help for command name
        			output.println("<tr><td>" + "<font style='background:#a6caf0'>" + "<b><i>" + line + "</i></b></font>" + "</td></tr>");
        		}
        		else
        		{
        			output.println("<tr><td>" +  line + "</td></tr>");
        		}
        				
            line = readLine(reader);
        }
        
        output.println("</table></td></tr>");
        
		}
   
    protected  String getHelpHeader()
    {
  		ListWidget widget = new ListWidget();
 			
			widget.add("Browse", "?command=help()");
			widget.add("Summary", "?command=help('all')");
			widget.add("Detail", "?command=help('*')");		
			
			return widget.getHtml();
 		}		
}
