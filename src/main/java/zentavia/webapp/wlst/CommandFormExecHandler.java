package zentavia.webapp.wlst;

import java.io.PrintWriter;
import java.io.StringWriter;

import zentavia.framework.ZentaViaServiceException;
import zentavia.framework.ZentaViaServiceFailureException;
import zentavia.webapp.browser.ValidateLoginHandler;
import zentavia.webapp.framework.impl.WebAppRequestImpl;
import zentavia.webapp.framework.impl.WebAppResponseImpl;

/**
 * This is a formatter that takes the params posted by the form built in <code>zentavia.webapp.wlst.CommandFormHandler</code>
 * and formats them into a jython command string to be executed.
 * This plugin will format the posted form params, building the command, executing it and formatting the output.
 * 
 */
public class CommandFormExecHandler extends WebAppWlstHandler
{
        
    public CommandFormExecHandler()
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
    		WebAppResponseImpl outputResponse = new WebAppResponseImpl();
    		StringWriter stringWriter = new StringWriter();
        PrintWriter pw = new PrintWriter(stringWriter);
        
        runExecCmdForm(pw);
        
        outputResponse.setHasHtmlFormat(true);
        outputResponse.setHtmlFormat(stringWriter.toString());
        
        outputResponse.setResult(stringWriter.toString());
        
        return outputResponse;
    }
    
    /**
     * This builds the command from the posted params, runs it and places the result into output
     * @param output
     * @throws ZentaViaServiceException
     */
    protected void runExecCmdForm(PrintWriter output) throws ZentaViaServiceException
    {
    	String argSplit = ".*_";
     StringBuffer paramsBuf = new StringBuffer();

     String commandName = req.getParameter("commandName");
     
     // if no signature for current command found, display help for command
     if (! usrSsn.containsWlstCmdParams(commandName))
     {
     	runInternalCommand("help('" + commandName + "')");
     }

     // does it return a tree?
     if (helper.isTreeCommand(commandName + "()"))
     {	
     	usrSsn.setTree(getTreeString(commandName + "()"));
     }

     paramsBuf.append(commandName);
     paramsBuf.append("(");
     
     String signature = usrSsn.getWlstCmdParams(commandName);
     sysOutPrntLn("command [" + commandName + "], params [" + signature  + "]\n");
     
     String[] paramNames = signature.split(",");
     
     for (int i= 0; i < paramNames.length;i++)
     {
     	String paramValue = req.getParameter(paramNames[i]);
     	
     	if (paramValue != null && paramValue.length() > 0)
     	{        	
         if (helper.isLocation(paramNames[i]))
         { 
         	paramValue = paramValue.replace('\\','/');
         }
         
         if (paramNames.length == 1)
         {
         	paramsBuf.append("'" + ValidateLoginHandler.quoteWlstArg(paramValue) + "',");			
         }
         else
         {
         	paramsBuf.append( paramNames[i]+ " = " + "'" + ValidateLoginHandler.quoteWlstArg(paramValue) + "'," );
         }
        }
     }
 
     // chop of ending"," for command			
     String commandFormatted = paramsBuf.toString().replaceAll(",$","");
     usrSsn.setCommand(commandFormatted);
     usrSsn.setCommand(usrSsn.getCommand() + ")");
     
     // if before command exists, run before command before current command
     runPreInvoke(output);

     runPreInvoke_1(output);

     String currentCmd = usrSsn.getCommand().trim();
     

     if (currentCmd.startsWith("find"))
        formatFindOutput(exec(usrSsn.getCommand()).getResult(), output);
     else if (currentCmd.startsWith("showChanges"))
        formatShowChanges(exec(currentCmd).getResult(), true, true, true, true, output);
     else
     {   	
     	String commandResult = exec(usrSsn.getCommand()).getResult();
     	
     	formatOutput(usrSsn.getCommand(), commandResult, output);
    }

    // if after command exists, run after command after current command
    runPostInvoke(output);

    checkRequestToActivate(output);
    
    runInternalCommand("pwd()", output);
    }

    protected void checkRequestToActivate(PrintWriter output) throws ZentaViaServiceException
    {
    	String activateSubmitted =  req.getParameter("activate()");
    	if (activateSubmitted != null && activateSubmitted.trim().length() > 0)
    	{
    		exec("activate()");
    	}
    }

   /**
    * Runs the command passed in the preInvoke param, if any.
    * @param output
    * @throws ZentaViaServiceException
    */
    protected void runPreInvoke(PrintWriter output) throws ZentaViaServiceException
    {
    	// if before command exists, run before command before current command
      String preInvoke = req.getParameter("preInvoke");
      if (  preInvoke != null && preInvoke.trim().length() > 0 )
        exec(preInvoke);
    }
    
    /*
     * Runs the command passed in the preInvoke_1 param, if any.
     */
    protected void runPreInvoke_1(PrintWriter output) throws ZentaViaServiceException
    {
    	// if before command exists, run before command before current command
      String preInvoke = req.getParameter("preInvoke_1");
      if (  preInvoke != null && preInvoke.trim().length() > 0 )
        exec(preInvoke);
    }
    
    /**
     * Runs the command passed in the postInvoke param, if any.
     * @param output
     * @throws ZentaViaServiceException
     */
    protected void runPostInvoke(PrintWriter output) throws ZentaViaServiceException
    {
    	// if after command exists, run after command after current command
      String postInvoke = req.getParameter("postInvoke");
      if (  postInvoke != null && postInvoke.trim().length() > 0 )
        exec(postInvoke);
    }

    protected void formatFindOutput(String commandResult, PrintWriter output) throws ZentaViaServiceException
    {
        String[] lineArray = commandResult.split("\n");
        
        boolean hasHeaderBeenPrinted = false;
        
        output.println("<tr><td colspan='3'><table class='details' cellpadding='1' cellspacing='1' border='1'>");
        
    	String searchName = req.getParameter("name");
    	if (searchName == null) searchName = "";
    	
    	String searchType = req.getParameter("type");
    	if (searchType == null) searchType = "";
    	
    	String searchInstancesOnly = req.getParameter("searchInstancesOnly");
    	if (searchInstancesOnly == null) searchInstancesOnly = "";
    	
        output.println("<tr><td colspan='3'>" 
        		+ "<b>Find options</b> ->"
        		+ "<b>Attribute name</b>: [" + escape(searchName) + "] "
        		+ "<b>MBean Type</b>: ["  + escape(searchType) + "] "
        		+ "<b>Search only instances</b>: [" + escape(searchInstancesOnly) + "] "

        		+ "</td></tr>");
        
        boolean afterMBeanTypes = false;
        
        String mbeanTypesStr = "color:hotpink";

        for (int i=0; i < lineArray.length; i++)
        {
        		String line = lineArray[i].trim();
        		if (line.startsWith("/"))
        		{
        			if ( !hasHeaderBeenPrinted )
        			{
        					hasHeaderBeenPrinted = true;
        					output.println("<tr><th><b>Attribute</b> " 
        						+ "(first 50 chars.) " 
        						+ "</th>" 
        						+ "<th><b>Value</b> " 
        						+ "(first 50 chars.) "
        						+ "</th>" 
        						+ "<th><b>Path</b></th></tr>");
        			}
        
	     			String[] mbInfo = line.split("\\s");
        			String location = "";
        			StringBuffer attrName = new StringBuffer("");
        			StringBuffer value = new StringBuffer("");
        	
        			// first word is the location, second the attribute name, the rest the value
        			for (int z = 0; z < mbInfo.length ; z++)
        			{
        				
        				if (location.trim().length() == 0)
        				{
        					location = mbInfo[z];
        				}
        				else if (attrName.toString().trim().length() == 0)
        				{
        					attrName.append(mbInfo[z]);
        				}
        				else
        				{
        					value.append(mbInfo[z] + " ");
        				}
        					
        			}
        			
        			
        			StringBuffer attrCleaned = trimData(attrName);
        			String valueCleaned = escape(trimData(value).toString().trim());
        			
        			if (valueCleaned.equals("true"))
        				valueCleaned = "<span style='color:lightgreen'>" + valueCleaned + "</span>";
        			else if (valueCleaned.equals("false"))
         				valueCleaned = "<span style='color:red'>" + valueCleaned + "</span>";
        			
        			String locationLink = "<a href=?command=cd('" + location + "')>" + location + "</a>";
        			
        			if (afterMBeanTypes && location.lastIndexOf("/") > 0)
        			{
        				locationLink = location;
        			}

        			output.println("<tr><td>" + escape(attrCleaned.toString()) + "</td>" 
        					+ "<td>" + valueCleaned + "</td>" 
									+ "<td>" + locationLink + "</td></tr>"); 
 
        		}
        		else
        		{
        				if ( line.contains("MBean Types "))
        				{
        					afterMBeanTypes = true;
        				}
        				
        				output.println("<tr><td style='" + mbeanTypesStr + "'" + " colspan='3'>" + escape(line) + "</td></tr>"); 
        				
        				if (afterMBeanTypes)
        				{
        					mbeanTypesStr = "";
        				}
        		}
        }
        
        output.println("</table></td></tr>");
        
    	}
       
    protected StringBuffer trimData(StringBuffer data)
    {
    		if (data.length() > ZENTAVIA_FIND_VALUE_NUM_CHARS)
    		{
    			// get first 50 chars and add ...
    			data = new StringBuffer( data.substring(0, ZENTAVIA_FIND_VALUE_NUM_CHARS) );
    			data.append(" ...");
    		}
    		
    		return data;
    }
}
