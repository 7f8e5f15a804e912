package zentavia.webapp.framework;

import zentavia.framework.FrameworkConstants;

/**
 * Shared CSS and JavaScript snippets for the generated pages.
 */
public interface DynamicData extends FrameworkConstants
{
	
	/**
	 * The Constant tableCSS.
	 */
	public static final String tableCSS =
	
	"background-color: #F9FBFD;" + 
	"color: #3670A7;" + 
	"border: 1px solid #D7E5F2;" + 
	"border-collapse: collapse;margin-bottom:0;padding:0";
	
	/**
	 * The Constant tableCellCSS.
	 */
	public static final String tableCellCSS =
	
	"background-color: #F9FBFD;" + 
	"color: #3670A7;" + 
	"border-collapse: collapse;margin-bottom:0 ";
	
	/**
	 * The Constant skin.
	 */
	public static final String skin =
	
	"<style type='text/css'>" + "" +
	
	".drag{position:relative;cursor:move}" +
	"body {" +
	"font:normal 68% verdana,arial,helvetica;" +
	"color:#000000;" +
	"background-color:white;" +
	"background : url(null) fixed no-repeat;" +
	
	//scrollBar styles if scrollBar is available  
	"SCROLLBAR-FACE-COLOR: #F9FBFD;" +
	"SCROLLBAR-HIGHLIGHT-COLOR: lightblue;" +
	"SCROLLBAR-3DLIGHT-COLOR: skyblue;" +
	"SCROLLBAR-DARKSHADOW-COLOR: #F2F7FB; " +
	"SCROLLBAR-SHADOW-COLOR: cadetblue; " +
	"SCROLLBAR-TRACK-COLOR: #F2F7FB; " +
	"SCROLLBAR-ARROW-COLOR: #F2F7FB; " +
	"}" +

	"table tr th { font-size: 68%; border: 1px; border-collapse: collapse;" +
	"border-style:groove;margin-bottom:0;padding:0}"  +

	"table tr td {font-size: 68%; border: 0px; border-collapse: collapse;margin-bottom:0;padding:0}" +		

	"table.navigation tr td, table tr th {font-size: 68%;border: 0px; border-collapse: collapse;margin-bottom:0;padding:0}" +
	
	"table.widget {left:0px;border:0px;border-style:collapse;" +
	"border-color:#F9FBFD;margin-bottom:0;padding:0}" +
	
	"table.chartCustomize tr td {left:0px;border:0px;border-style:collapse;" + ";" +
	"background-image:url(/zentavia/files/html/img/background/strip.jpg);" +
	"border-color:#F9FBFD;margin-bottom:0;padding:0}" +
	
	"table.chartCustomizeHeader tr {left:0px;border:0px;border-style:collapse;" + ";" +
	"background-image:url(/zentavia/files/html/img/background/blueAqua.gif);" +
	"border-color:#F9FBFD;margin-bottom:0;padding:0}" +
	
	"p.summaryChartCustomize {left:0px;border:0px;border-style:collapse;" + ";" +
	"background-image:url(/zentavia/files/html/img/background/strip.jpg);" +
	"border-color:#F9FBFD;padding:0;margin:0pt;}" +
	
	"table.details tr th{font-weight: normal;text-align:left;border-style:groove;background-color: #F9FBFD;color: #3670A7;" +
	"border-collapse: collapse;margin-bottom:0 ;border: 1px solid #D7E5F2;}" + 

	"table.details tr td{background-color: #F9FBFD;color: #3670A7;" +
	"border-collapse: collapse;margin-bottom:0 ;border: 0px solid #D7E5F2;}" + 

	"table.details {" + tableCSS + "}" +
	"table.tab {padding:1px;spacing:1px;border-collapse:collapse;border:0px;}" +
	"table.list {padding:0px;spacing:0px;border-collapse:collapse;border:0px;}" +
	
	"a:active { color:blue;background-color:cyan}" + // for good mouse over
	"a:hover { color:blue;background-color:cyan;}" + // for good mouse over

	" pre {font:normal 100% verdana,arial,helvetica;}" +

	"a.tree { text-decoration:none}" +
	
	"a.tabWidget {background-color:#F9FBFD;" +
	"background-repeat:no-repeat;" +
	"text-align:center;" +
	"text-decoration:none;display:block;" +
	"font:12px arial;color:black;;height:15px}" +
	
	"a.listWidget {" +
	"background-repeat:no-repeat;text-align:center;" +
	"text-decoration:none;font:12px arial;color:black;font-weight:bold;" +
	"display:block;;width:97px;background-image:url(/zentavia/files/html/img/button/aqua.jpg)" +			
	"}" +

	"a.chart " +
	"{" +
	"font-weight:bold;" +
	"text-decoration: none; color: black; font-size:17px;cursor:pointer;" +
	"background-repeat:no-repeat;" +
	"background-image:url(/zentavia/files/html/img/button/greenRound_aqua_bg.jpg)" +			
	"}" +
	
	"a.chartMenu " +
	"{" +
	"font-weight:bold;" +
	"text-decoration: none; color: black; font-size:16px;cursor:pointer;" +
	"background:none;" +

	"}" +

	"a.chartText " +
	"{" +
	"font-weight:bold;" +
	"text-decoration: none; color: black; font-size:14px;cursor:pointer;" +
	"border:1px;border-style:solid;" +
	"}" +

	"submit.chartSubmit " +
	"{" +
	"background:#F9FBFD;" +
	"color:black;" +
	"border: 1px none black;" +
	"}" +

	"input.chartInputTitle" +
	"{" +
	"font-size:15px;vertical-align:top;" +
	"border: 0px;border-collapse:collapse;margin:0pt;padding:0;color:black;" +
	"background:none;font-weight:bold;" +
	"}" +
	
	"span.chartSpan " +
	"{" +
	"color:black;" +
	"font-size:17px" +
	"}" +

	"span.chartTitleSpan " +
	"{" +
	"color:black;" +
	"font-size:14px;" +
	"font-weight:bold;" +
	"}" +
	
	"input {background:white;color:#102132;border: 1px solid #666666}" +
	
	
	"select {background:white;color:#102132;border: 1px solid #666666}" +
	
	"submit {background:#F2F7FB;color:#102132;border: 1px solid #666666}" +
	"textarea {background:white;color:#102132;border: 1px solid #666666}" +
	"form" + 
	"{" +
	"background:#F9FBFD;color:#000000;"+		    
	"border-collapse: collapse;margin-bottom:0}" + 

	"p { line-height:1.5em;margin-top:0.5em; margin-bottom:1.0em;}" +

	"h1 {margin: 0px 0px 5px; font: 165% verdana,arial,helvetica}" +
	"h2 {margin-top: 1em; margin-bottom: 0.5em; font: bold 125% verdana,arial,helvetica}" +
	"h3 {margin-bottom: 0.5em; font: bold 115% verdana,arial,helvetica}" +
	"h4 {margin-bottom: 0.5em; font: bold 100% verdana,arial,helvetica}" +
	"h5 {margin-bottom: 0.5em; font: bold 100% verdana,arial,helvetica}" +
	"h6 {margin-bottom: 0.5em; font: bold 100% verdana,arial,helvetica}" +

	".Error {font-weight:bold; color:red;}" +
	".Failure {font-weight:bold; color:purple;}" +
	".Properties {text-align:right;}" +

	"</style>";

	/**
	 * The Constant filterScript.
	 */
	public static final String filterScript = 
		"<script language='JavaScript1.2'>\n"+
		"     function report_init(){\n"+
		"       TF_disableFilter();\n"+
		"     }\n"+
		"\n"+
		"\n"+
		"     function TF_disableFilter() {\n"+
		"       document.lsFilter.style.display = 'none';\n"+
		"       document.resultSummaryFilter.style.display = 'none';\n"+
		"     }\n"+
		"\n"+
		"     function _TF_trimWhitespace(txt) {\n"+
		"     \tvar strTmp = txt;\n"+
		"     \t//trimming from the front\n"+
		"     \tfor (counter=0; counter<strTmp.length; counter++)\n"+
		"     \t\tif (strTmp.charAt(counter) != ' ')\n"+
		"     \t\t\tbreak;\n"+
		"     \t//trimming from the back\n"+
		"     \tstrTmp = strTmp.substring(counter,strTmp.length);\n"+
		"     \tcounter = strTmp.length - 1;\n"+
		"     \tfor (counter; counter>=0; counter--)\n"+
		"     \t\tif (strTmp.charAt(counter) != ' ')\n"+
		"     \t\t\tbreak;\n"+
		"     \treturn strTmp.substring(0, counter+1);\n"+
		"     }\n"+
		"     \n"+
		"     function _TF_showAll(tb) {\n"+
		"     \tfor (i=0;i<tb.rows.length;i++)\n"+
		"     \t{\n"+
		"     \t\ttb.rows[i].style.display = '';\n"+
		"     \t}\n"+
		"     }\n"+
		"     \n"+
		"     function _TF_shouldShow(type, con, val) {\n"+
		"      var sameCaseCon = con.toLowerCase();\n"+
		"      var sameCaseVal = val.toLowerCase();\n"+
		"     \tvar toshow=true;\n"+
		"     \tif (type != null) type = type.toLowerCase();\n"+
		"     \tswitch (type)\n"+
		"     \t{\n"+
		"     \t\tcase 'item':\n"+
		"     \t\t\tvar strarray = sameCaseVal.split(',');\n"+
		"     \t\t\tinnershow = false;\n"+
		"     \t\t\tfor (ss=0;ss<strarray.length;ss++){\n"+
		"     \t\t\t\tif (sameCaseCon==_TF_trimWhitespace(strarray[ss])){\n"+
		"     \t\t\t\t\tinnershow=true;\n"+
		"     \t\t\t\t\tbreak;\n"+
		"     \t\t\t\t}\n"+
		"     \t\t\t}\n"+
		"     \t\t\tif (innershow == false)\n"+
		"     \t\t\t\ttoshow=false;\n"+
		"     \t\tbreak\n"+
		"     \t\tcase 'full':\n"+
		"     \t\t\tif (sameCaseVal!=sameCaseCon)\n"+
		"     \t\t\t\ttoshow = false;\n"+
		"     \t\tbreak\n"+
		"     \t\tcase 'substring1':\n"+
		"     \t\t\tif (sameCaseVal.indexOf(sameCaseCon)!=0)\n"+
		"     \t\t\t\ttoshow = false;\n"+
		"     \t\tbreak\n"+
		"     \t\tdefault: //is 'substring' search\n"+
		"     \t\t\tif (sameCaseVal.indexOf(sameCaseCon)<0) //pattern must start from 1st char\n"+
		"     \t\t\t\ttoshow = false;\n"+
		"     \t\t\tif (sameCaseCon.charAt(con.length-1) == ' ')\n"+
		"     \t\t\t{ //last char is a space, so lets do a full search as well\n"+
		"     \t\t\t\tif (_TF_trimWhitespace(sameCaseCon) != sameCaseVal)\n"+
		"     \t\t\t\t\ttoshow = false;\n"+
		"     \t\t\t\telse\n"+
		"     \t\t\t\t\ttoshow = true;\n"+
		"     \t\t\t}\n"+
		"     \t\tbreak\n"+
		"     \t}\n"+
		"     \treturn toshow;\n"+
		"     }\n"+
		"     \n"+
		"     function _TF_filterTable(tb, conditions) {\n"+
		"     \t//given an array of conditions, lets search the table\n"+
		"     \tfor (i=0;i<tb.rows.length;i++)\n"+
		"     \t{\n"+
		"     \t\tvar show = true;\n"+
		"     \t\tvar rw = tb.rows[i];\n"+
		"     \t\tfor (j=0;j<rw.cells.length;j++)\n"+
		"     \t\t{\n"+
		"     \t\t\tvar cl = rw.cells[j];\n"+
		"     \t\t\tfor (k=0;k<conditions.length;k++)\n"+
		"     \t\t\t{\n"+
		"     \t\t\t\tvar colKey = cl.getAttribute('TF_colKey');\n"+
		"     \t\t\t\tif (colKey == null) //attribute not found\n"+
		"     \t\t\t\t\tcontinue; //so lets not search on this cell.\n"+
		"     \t\t\t\tif (conditions[k].name.toUpperCase() == colKey.toUpperCase())\n"+
		"     \t\t\t\t{\n"+
		"     \t\t\t\t\tvar tbVal = cl.getAttribute('TF_colValue');\n"+
		"     \t\t\t\t\tvar conVals = conditions[k].value;\n"+
		"     \t\t\t\t\tif (conditions[k].single) //single value\n"+
		"     \t\t\t\t\t{ \n"+
		"     \t\t\t\t\t\tshow = _TF_shouldShow(conditions[k].type, conditions[k].value, cl.getAttribute('TF_colValue'));\n"+
		"     \t\t\t\t\t} else { //multiple values\n"+
		"     \t\t\t\t\t\tfor (l=0;l<conditions[k].value.length;l++)\n"+
		"     \t\t\t\t\t\t{\n"+
		"     \t\t\t\t\t\t\tinnershow = _TF_shouldShow(conditions[k].type, conditions[k].value[l], cl.getAttribute('TF_colValue'));\n"+
		"     \t\t\t\t\t\t\tif (innershow == true) break;\n"+
		"     \t\t\t\t\t\t}\n"+
		"     \t\t\t\t\t\tif (innershow == false)\n"+
		"     \t\t\t\t\t\t\tshow = false;\n"+
		"     \t\t\t\t\t}\n"+
		"     \t\t\t\t}\n"+
		"     \t\t\t}\n"+
		"     \t\t\t//if any condition has failed, then we stop the matching (due to AND behaviour)\n"+
		"     \t\t\tif (show == false)\n"+
		"     \t\t\t\tbreak;\n"+
		"     \t\t}\n"+
		"     \t\tif (show == true)\n"+
		"     \t\t\ttb.rows[i].style.display = '';\n"+
		"     \t\telse\n"+
		"     \t\t\ttb.rows[i].style.display = 'none';\n"+
		"     \t}\n"+
		"     }\n"+
		"     \n"+
		"     /** PUBLIC FUNCTIONS **/\n"+
		"     //main function\n"+
		"     function TF_filterTable(tb, frm) {\n"+
		"     \tvar conditions = new Array();\n"+
		"     \tif (frm.style.display == 'none') //filtering is off\n"+
		"     \t\treturn _TF_showAll(tb);\n"+
		"     \n"+
		"     \t//go thru each type of input elements to figure out the filter conditions\n"+
		"     \tvar inputs = frm.elements;\n"+
		"     \tfor (i=0;i<inputs.length;i++)\n"+
		"     \t{ //looping thru all INPUT elements\n"+
		"     \t\tif (inputs[i].getAttribute('TF_colKey') == null) //attribute not found\n"+
		"     \t\t\tcontinue; //we assume that this input field is not for us\n"+
		"     \t\tswitch (inputs[i].type)\n"+
		"     \t\t{\n"+
		"     \t\t\tcase 'text':\n"+
		"     \t\t\tcase 'hidden':\n"+
		"     \t\t\t\tif(inputs[i].value != '')\n"+
		"     \t\t\t\t{\n"+
		"     \t\t\t\t\tindex = conditions.length;\n"+
		"     \t\t\t\t\tconditions[index] = new Object;\n"+
		"     \t\t\t\t\tconditions[index].name = inputs[i].getAttribute('TF_colKey');\n"+
		"     \t\t\t\t\tconditions[index].type = inputs[i].getAttribute('TF_searchType');\n"+
		"     \t\t\t\t\tconditions[index].value = inputs[i].value;\n"+
		"     \t\t\t\t\tconditions[index].single = true;\n"+
		"     \t\t\t\t}\n"+
		"     \t\t\tbreak\n"+
		"     \t\t}\n"+
		"     \t}\n"+
		"     \tvar inputs = frm.elements;\n"+
		"     \t//able to do multiple selection box\n"+
		"     \tfor (i=0;i<inputs.length;i++)\n"+
		"     \t{ //looping thru all SELECT elements\n"+
		"     \t\tif (inputs[i].getAttribute('TF_colKey') == null) //attribute not found\n"+
		"     \t\t\tcontinue; //we assume that this input field is not for us\n"+
		"        if( inputs[i].type != 'select-one' && \n"+
		"            inputs[i].type != 'select' && \n"+
		"            inputs[i].type != 'select-multiple') // not of type select\n"+
		"          continue; // only select will be processed\n"+
		"     \t\tvar opts = inputs[i].options;\n"+
		"     \t\tvar optsSelected = new Array();\n"+
		"     \t\tfor (intLoop=0; intLoop<opts.length; intLoop++)\n"+
		"     \t\t{ //looping thru all OPTIONS elements\n"+
		"     \t\t\tif (opts[intLoop].selected && (opts[intLoop].getAttribute('TF_not_used') == null))\n"+
		"     \t\t\t{\n"+
		"     \t\t\t\tindex = optsSelected.length;\n"+
		"     \t\t\t\toptsSelected[index] = opts[intLoop].value;\n"+
		"     \t\t\t}\n"+
		"     \t\t}\n"+
		"     \t\tif (optsSelected.length > 0) //has selected items\n"+
		"     \t\t{\n"+
		"     \t\t\tindex = conditions.length;\n"+
		"     \t\t\tconditions[index] = new Object;\n"+
		"     \t\t\tconditions[index].name = inputs[i].getAttribute('TF_colKey');\n"+
		"     \t\t\tconditions[index].type = inputs[i].getAttribute('TF_searchType');\n"+
		"     \t\t\tconditions[index].value = optsSelected;\n"+
		"     \t\t\tconditions[index].single = false;\n"+
		"     \t\t}\n"+
		"     \t}\n"+
		"     \t//ok, now that we have all the conditions, lets do the filtering proper\n"+
		"     \t_TF_filterTable(tb, conditions);\n"+
		"     }\n"+
		"     \n"+
		"     function TF_enableFilter(tb, frm, val) {\n"+
		"     \tif (val.checked) //filtering is on\n"+
		"     \t{\n"+
		"     \t\tfrm.style.display = '';\n"+
		"     \t} else { //filtering is off\n"+
		"     \t\tfrm.style.display = 'none';\n"+
		"     \t}\n"+
		"     \t//refresh the table\n"+
		"     \tTF_filterTable(tb, frm);\n"+
		"     }\n"+
		"\n"+
		"     function TF_hide(tb){\n"+
		"     \tfor (i=0;i<tb.rows.length;i++)\n"+
		"     \t{\n"+
		"         // We will keep the first row, assuming that it has the title.\n"+
		"         if ( i == 0){\n"+
		"          tb.rows[0].style.display='';\n"+
		"         } else {\n"+
		"     \t\t\ttb.rows[i].style.display = 'none';\n"+
		"         }\n"+
		"      }\n"+
		"     }\n"+
		"     \n"+
		"     function TF_hide_separator(tb, val){\n"+
		"     \tif (val.checked) //filtering is on\n"+
		"      {\n"+
		"       \tfor (i=0;i<tb.rows.length;i++)\n"+
		"       \t{\n"+
		"       \t\tvar rw = tb.rows[i];\n"+
		"       \t\tfor (j=0;j<rw.cells.length;j++)\n"+
		"       \t\t{\n"+
		"       \t\t\tvar cl = rw.cells[j];\n"+
		"            var isSeparator = cl.getAttribute('separator');\n"+
		"  \n"+
		"            if (isSeparator == null) // attribute not found\n"+
		"              continue;\n"+
		"  \n"+
		"            rw.style.display='none';\n"+
		"          } // cells\n"+
		"        } // rows\n"+
		"      } else {\n"+
		"       \tfor (i=0;i<tb.rows.length;i++)\n"+
		"       \t{\n"+
		"       \t\tvar rw = tb.rows[i];\n"+
		"       \t\tfor (j=0;j<rw.cells.length;j++)\n"+
		"       \t\t{\n"+
		"       \t\t\tvar cl = rw.cells[j];\n"+
		"            var isSeparator = cl.getAttribute('separator');\n"+
		"  \n"+
		"            if (isSeparator == null) // attribute not found\n"+
		"              continue;\n"+
		"  \n"+
		"            rw.style.display='';\n"+
		"          } // cells\n"+
		"        } // rows\n"+
		"      }\n"+
		"      \n"+
		"     } // \n"+
		"\n"+
		"     function TF_show(tb){\n"+
		"     \tfor (i=0;i<tb.rows.length;i++)\n"+
		"     \t{\n"+
		"     \t\t\ttb.rows[i].style.display = '';\n"+
		"      }\n"+
		"     }\n"+
		"\n"+
		"     function _TF_get_value(input) {\n"+
		"     \tswitch (input.type)\n"+
		"     \t{\n"+
		"     \t\tcase 'text':\n"+
		"     \t\t\t return input.value;\n"+
		"     \t\tbreak\n"+
		"     \t\tcase 'select-one':\n"+
		"     \t\t\tif (input.selectedIndex > -1) //has value\n"+
		"     \t\t\t\treturn input.options[input.selectedIndex].value;\n"+
		"     \t\t\telse\n"+
		"     \t\t\t\treturn '';\n"+
		"     \t\tbreak;\n"+
		"     \t}\n"+
		"     }\n"+
		" </script>";
	
}
