package zentavia.webapp.monitor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.servlet.http.HttpServletRequest;

import zentavia.common.WLSTUtil;
import zentavia.framework.ZentaViaServiceException;
import zentavia.webapp.util.Tooltip;

/**
 * Web data to store information to/from different application requests
 * (selection, command information, creation response, etc.).
 */
public class ChartWebData extends ChartData {
    /**
     * ********************************** VARIABLES
     * ******************************************
     */
    // -- IDs
    String advancedTableCellId = null;

    /**
     * Each id is its prefix plus the chart id, e.g. width_7. The HTML and JS builders below all
     * read these ids.
     */
    String widthId = null;

    String heightId = null;

    String doubleId = null;

    String halfId = null;

    String harvesterTypeId = null;

    String harvesterTypeRegexId = null;

    String harvesterTypeAttrId = null;

    String harvesterAttrRegexId = null;

    String harvesterTypeInstId = null;

    String harvesterInstRegexId = null;

    String serverNamesId = null;

    String chartTypeId = null;

    String subQueryId = null;

    String showLabelsId = null;

    String showTitleId = null;

    String showLegendId = null;

    String showImageId = null;

    String durationId = null;

    String startTimeId = null;

    String endTimeId = null;

    String logarithmicRangeAxisId = null;

    String multipleRangeAxisId = null;

    String onlyNonZeroSeriesId = null;

    String combinedPlotId = null;

    /**
     * ************************************ CONSTANTS
     * ******************************************
     */
    protected static final String IMAGE_URL_UNIQUE_JS_PREFIX = "'&foo=' + Math.random() + '&t=' + (new Date()).getTime()";

    /**
     * This is the first argument of every jsDOMenu created by getCustomizeMenuStart.
     */
    static final int customizeMenuSize = 150;

    /**
     * The ids set when ChartData's constructor called incrementId are reset by the field
     * initialisers above, which run after it; setting them again gives each chart its ids.
     */
    public ChartWebData() {
        incrementId();
    }

    /* ************************** METHODS **************************************** */
    /**
     * ************************************************************ Sets ids
     * based on current id (e.g. called when id is set or copied).
     * 
     ***********************************************************************
     */
    @Override
    public void incrementId() {
        // The super call comes first, and every id below is built from id as it stands after it.
        // Until this runs, the ids are null and would be written into the HTML as "null". Each
        // chart on a page needs its own id, because every element and JS function name ends with
        // it.
        super.incrementId();
        advancedTableCellId = "advancedTable_" + id;
        widthId = "width_" + id;
        heightId = "height_" + id;
        doubleId = "double_" + id;
        halfId = "half_" + id;
        harvesterTypeId = "harvesterType_" + id;
        harvesterTypeRegexId = "harvesterTypeRegex_" + id;
        harvesterTypeAttrId = "harvesterTypeAttr_" + id;
        harvesterAttrRegexId = "harvesterAttrRegex_" + id;
        harvesterTypeInstId = "harvesterTypeInst_" + id;
        harvesterInstRegexId = "harvesterInstRegex_" + id;
        serverNamesId = "serverNames_" + id;
        chartTypeId = "chartType_" + id;
        subQueryId = "subQuery_" + id;
        showLabelsId = "showLabels_" + id;
        showTitleId = "showTitle_" + id;
        showLegendId = "showLegend_" + id;
        showImageId = "showImage_" + id;
        durationId = "duration_" + id;
        startTimeId = "startTime_" + id;
        endTimeId = "endTime_" + id;
        logarithmicRangeAxisId = "logarithmicRangeAxis_" + id;
        multipleRangeAxisId = "multipleRangeAxis_" + id;
        onlyNonZeroSeriesId = "onlyNonZeroSeries_" + id;
        combinedPlotId = "combinedPlot_" + id;
    }

    /**
     * ************************************************************ Gets JS panel
     * to use with chart (avoids having to specify additional JS function
     * parameters).
     * 
     ***********************************************************************
     */
    protected String getChartPanel(int pollMillisec,
                                   boolean omitHarvesterParams,
                                   String reloadUrlArgs,
                                   String label) {
        // Function names are passed with "()" appended. The same text then serves both as an
        // onclick call and, after "function ", as the header of its own definition, e.g. "function
        // doubleChartSize_7() {". The reload name is passed as titleUpdateFunction, so the "~"
        // link reloads the image and resets the countdown.
        return getChartPanel(pollMillisec, getUpdateChartFunctionName()
                + "()", getReloadJsFunctionName() + "()",
                getDoubleJsFunctionName() + "()", getHalfJsFunctionName()
                + "()", true, true, omitHarvesterParams, reloadUrlArgs,
                true, label);
    }

    /**
     * ************************************************************ Gets name of
     * update chart JS function.
     * 
     ***********************************************************************
     */
    protected String getUpdateChartFunctionName() {
        // The U button, the attribute setters and the function from getUpdateJsFunction all call
        // this name. getChartPanel defines the function as "updateTimeChart_" plus id, so this
        // name and that definition must stay equal.
        return "updateTimeChart_" + id;
    }

    /**
     * ************************************************************ Gets JS panel
     * for chart.
     * 
     ***********************************************************************
     */
    protected String getChartPanel(int pollMillisec,
                                   String updateFunction,
                                   String titleUpdateFunction,
                                   String doubleFunction,
                                   String halfFunction,
                                   boolean showUpdateInputTitle,
                                   boolean showAdvInputTitle,
                                   boolean omitHarvesterParams,
                                   String reloadUrlArgs,
                                   boolean showImage,
                                   String label) {
        String chartCellId = "drag_" + id;
        // The reload function appends a random number and the current time to the src, so each
        // reload requests a new URL instead of a cached image. When isShowImage() is false it also
        // reloads the whole page.
        String reloadJsFunction = "updateImageSource_" + id + "()";
        String imageSourceJSFunctionId = "getImageSource_" + id;
        // This matches getUpdateChartFunctionName() plus "()". The double and half functions call
        // it after changing the size inputs.
        String updateTimeChartJsFunction = "updateTimeChart_" + id
                + "()";
        String refreshReloadChartJsFunctionId = "refReloadTimeChart_"
                + id;
        String refreshReloadChartJsFunction = refreshReloadChartJsFunctionId
                + "()";
        // These three take parameters, so unlike the other names they carry no "()". Their
        // parameter list is appended where they are defined, and menu items call them with quoted
        // id/value pairs.
        String customizeChartAttrJSFunction = "updateChartAttr_" + id;
        String customizeChart2AttrJSFunction = "updateChart2Attr_" + id;
        String customizeChart3AttrJSFunction = "updateChart3Attr_" + id;
        String customizeChartMenuJSFunction = "customizeMenu_" + id
                + "()";
        // customizeChartMenuId is the id of the '#' anchor. The instance id is the global name of
        // the main jsDOMenu and the prefix of its submenus, e.g. customizeMenuInst_7_time_reload.
        String customizeChartMenuId = "customizeMenuName_" + id;
        String customizeChartMenuInstanceId = "customizeMenuInst_" + id;
        String showAdvancedJSFunction = "showAdvanced_" + id + "()";
        String hideAdvancedJSFunction = "hideAdvanced_" + id + "()";
        String reloadId = "reloadDuration_" + id;
        String reloadRefreshId = "nextReloadDuration_" + id;
        // This hidden input's value holds the setInterval handle for the reload timer. The update
        // function can then clear the running timer before starting a new one. Without that, every
        // update would add one more reload timer. The one-second countdown timer started at the
        // end of the script is never stored and never cleared.
        String intervalId = "intervalId_" + id;
        // The argument is divided by 1000, so it is taken in milliseconds: 90000 gives 90, and
        // anything under 1000 gives 0. The result seeds both the reload input and the countdown.
        int pollTimeSeconds = pollMillisec / 1000;
        // ids for displaying/hiding cells
        String customizeCellId = "customizeChart_" + id;
        String customizeTitleId = "showAdvChartAnchor_" + id;
        String customizeFuncTitleId = "hideAdvChartAnchor_" + id;
        String hideCustomizeJSFunction = "hideCustomizeCell_" + id
                + "()";
        String showCustomizeJSFunction = "showCustomizeCell_" + id
                + "()";
        // The header has two cells: the customize cell with the inputs and the label cell with the
        // title. The show and hide customize functions always switch both, so exactly one is
        // visible.
        String customizeLabelCellId = "customizeLabelChart_" + id;
        String hideLabelJSFunction = "hideCustomizeLabelCell_"
                + id + "()";
        String showLabelJSFunction = "showCustomizeLabelCell_"
                + id + "()";
        // Both header cells start with the same '#' anchor, so the menu opens from either. The
        // menu switches the outer div between 'drag' and 'disable_drag' while the form is shown.
        String chartPanelHtml = "<div "
                + "id='"
                + chartCellId
                + "' class='drag'>"
                + "<table class='"
                + "chartCustomizeHeader"
                + "'><tr>"
                // basic menu
                + "<td id='"
                + customizeCellId
                + "'>"
                + getCustomizeMenuAnchor(customizeChartMenuId,
                                         customizeChartMenuJSFunction)
                + "<a class='"
                + "chart"
                + "' "
                + Tooltip.getVariableHeightTooltipAttributes("Refreshes chart.")
                + "onclick='"
                + titleUpdateFunction
                + "'>~</a>"
                + getBasicUpdateInputElements(reloadId,
                                              pollTimeSeconds,
                                              showUpdateInputTitle)
                + "<input type='submit' style='"
                + "color:black;background-color:cornsilk"
                + " 'value='U' "
                + Tooltip.getVariableHeightTooltipAttributes("Updates chart and then refreshes it.")
                + " onclick='"
                + updateFunction
                + "'/>\n"
                + getAdvancedUpdateInputElements(showAdvInputTitle)
                + "<input type='hidden' id='"
                + intervalId
                + "'/>"
                + "</td>"
                // label menu
                + "<td id='"
                + customizeLabelCellId
                + "'>"
                + getCustomizeMenuAnchor(customizeChartMenuId,
                                         customizeChartMenuJSFunction)
                + " "
                + "<a class='"
                + "chart"
                + "' "
                + Tooltip.getVariableHeightTooltipAttributes("Refreshes chart.")
                + "onclick='"
                + titleUpdateFunction
                + "'>~</a>"
                + " <a id='"
                + doubleId
                + "' class='"
                + "chartText"
                + "' "
                + "onclick='"
                + doubleFunction
                + "'/> 2X</a> "
                + " <a id='"
                + halfId
                + "' class='"
                + "chartText"
                + "' "
                + "onclick='"
                + halfFunction
                + "'/> 1x</a> "
                + "<input class='"
                + "chartInputTitle"
                + "' "
                + (showUpdateInputTitle ? ""
                        : " type='hidden' ")
                + "disabled='true' size=3 id='"
                + reloadRefreshId
                + "' value='"
                + pollTimeSeconds
                + "'></input>"
                + "<span class='"
                + "chartTitleSpan"
                + "'>"
                + label
                + "</span>"
                + "</td>"
                // image
                + (showImage ? "<tr><td style='text-align:center'>"
                        + getChartImageElement(omitHarvesterParams,
                                               reloadUrlArgs,
                                               customizeChartMenuJSFunction)
                        + "</td></tr>" : "")
                + "</table>" + "</div>";
        // The start-up steps at the end run in a fixed order. The half body leaves only 2X
        // visible. Then the advanced cell and the label cell are hidden. Hiding the customize cell
        // last shows the label cell again, so the chart opens with just its label header. If that
        // last step moved earlier, both header cells would end up hidden.
        return chartPanelHtml
                + "<script language='JavaScript1.2'>\n"
                + "function "
                + titleUpdateFunction
                + " {\n"
                + reloadJsFunction
                + ";\n"
                + " var_reloadId = "
                + "document.getElementById('"
                + reloadId
                + "');\n"
                + " var_next_reloadId = "
                + "document.getElementById('"
                + reloadRefreshId
                + "');\n"
                + // update tickets, countdown
                " var_next_reloadId.value = var_reloadId.value;\n"
                + "}\n" + "function "
                + reloadJsFunction
                + "{\n "
                + "document.getElementById('"
                + id
                + "').src = "
                + "document.getElementById('"
                + id
                // the suffix of the previous reload is dropped before a new one is added
                + "').src.split('&foo=')[0] + "
                + IMAGE_URL_UNIQUE_JS_PREFIX
                + ";\n"
                + (isShowImage() ? ""
                        : " document.location.reload();\n")
                + "}\n" +
                // ---- for updating single attributes
                "function "
                + customizeChartAttrJSFunction
                + "(elId,elVal){\n"
                + " document.getElementById(elId).value = elVal;\n"
                + updateFunction
                + ";\n"
                + "}\n"
                + "function "
                + customizeChart2AttrJSFunction
                + "(elId,elVal,elId2,elVal2){\n"
                + " document.getElementById(elId).value = elVal;\n "
                + "document.getElementById(elId2).value = elVal2;\n"
                + updateFunction
                + ";\n"
                + "}\n"
                + "function "
                + customizeChart3AttrJSFunction
                + "(elId,elVal,elId2,elVal2,elId3,elVal3){\n"
                + " document.getElementById(elId).value = elVal;\n "
                + "document.getElementById(elId2).value = elVal2;\n "
                + "document.getElementById(elId3).value = elVal3;\n"
                + updateFunction
                + ";\n"
                + "}\n"
                + "function "
                + showAdvancedJSFunction
                + "{\n"
                + " document.getElementById('"
                + advancedTableCellId
                + "').style.display='';\n"
                + "}\n"
                + "function "
                + hideAdvancedJSFunction
                + "{\n"
                + " document.getElementById('"
                + advancedTableCellId
                + "').style.display='none';\n"
                + "}\n"
                // -- double/order
                + "function "
                + doubleFunction
                + "{\n"
                + " document.getElementById('"
                + widthId
                + "').value = "
                + "document.getElementById('"
                + widthId
                + "').value * 2;\n"
                + // double width
                " document.getElementById('"
                + heightId
                + "').value = "
                + "document.getElementById('"
                + heightId
                + "').value * 2;\n"
                + // double height
                getDoubleJsFunctionBody()
                + // toggle doubleId/halfId
                updateTimeChartJsFunction
                + // trigger update chart
                "}\n"
                + "function "
                + halfFunction
                + "{\n"
                + " document.getElementById('"
                + widthId
                + "').value = "
                + "document.getElementById('"
                + widthId
                + "').value * 0.5;\n"
                + // half width
                " document.getElementById('"
                + heightId
                + "').value = "
                + "document.getElementById('"
                + heightId
                + "').value * 0.5;\n"
                + // half height
                getHalfJsFunctionBody()
                + // toggle doubleId/halfId
                updateTimeChartJsFunction
                + // trigger update chart
                "}\n" + "function "
                + showCustomizeJSFunction
                + "{\n"
                + " document.getElementById('"
                + customizeCellId
                + "').style.display='';\n"
                + " document.getElementById('"
                + customizeLabelCellId
                + "').style.display='none';\n"
                + // hide label cell
                "}\n"
                + "function "
                + hideCustomizeJSFunction
                + "{\n"
                + " document.getElementById('"
                + customizeCellId
                + "').style.display='none';\n"
                + " document.getElementById('"
                + customizeLabelCellId
                + "').style.display='';\n"
                + // show label cell
                "}\n"
                + "function "
                + showLabelJSFunction
                + "{\n"
                + " document.getElementById('"
                + customizeLabelCellId
                + "').style.display='';\n"
                + // show label cell
                "}\n"
                + "function "
                + hideLabelJSFunction
                + "{\n"
                + " document.getElementById('"
                + customizeLabelCellId
                + "').style.display='none';\n" + // hide label cell
                "}\n"
                + // include image source JS
                getChartImageSourceJavaScript(imageSourceJSFunctionId)
                +
                // --- update time and chart
                "function "
                + updateTimeChartJsFunction
                + " {\n"
                + " var_reloadId = document.getElementById('"
                + reloadId
                + "');\n"
                + // get interval holder
                " var_"
                + intervalId
                + " = document.getElementById('"
                + intervalId
                + "');\n"
                + // get countdown
                " var_next_reloadId = document.getElementById('"
                + reloadRefreshId
                + "');\n"
                + // clear old JS timer
                " clearInterval("
                + "var_"
                + intervalId
                + ".value);\n"
                + // set new JS timer
                " var_"
                + intervalId
                + ".value = setInterval('"
                + titleUpdateFunction
                + "', var_reloadId.value * 1000);\n"
                + // update tickets, countdown
                " var_next_reloadId.value = var_reloadId.value;\n"
                + // get ids for basic inputs
                getBasicUpdateJsElementId()
                + // get ids for adv inputs
                getAdvancedUpdateJsElementId(showAdvInputTitle)
                + // update chart image
                " document.getElementById('"
                + id
                + "').src = "
                + imageSourceJSFunctionId
                + "(var_harvesterTypeId.value"
                + ",var_harvesterTypeRegexId.value,"
                + "var_harvesterTypeAttrId.value,"
                + "var_harvesterAttrRegexId.value,var_harvesterTypeInstId.value,"
                + "var_harvesterInstRegexId.value,"
                + "var_serverNamesId.value,var_chartTypeId.value,var_subQueryId.value,"
                + "var_showLabelsId.value,var_showTitleId.value,var_showLegendId.value,"
                + "var_showImageId.value,"
                + "var_widthId.value,var_heightId.value,var_durationId.value,"
                + "var_startTimeId.value,var_endTimeId.value,"
                + "var_logarithmicRangeAxisId.value,"
                + "var_multipleRangeAxisId.value,var_onlyNonZeroSeriesId.value,"
                + "var_combinedPlotId.value);\n"
                + " document.getElementById('"
                + id
                + "').width = var_widthId.value;\n"
                + " document.getElementById('"
                + id
                + "').height = "
                + "var_heightId.value;\n"
                + "}\n"
                +
                // -- JS FOR CHART CUSTOMIZATION
                getCustomizeMenuFunction(customizeChartMenuJSFunction,
                                         customizeChartMenuId,
                                         customizeChartMenuInstanceId,
                                         showCustomizeJSFunction,
                                         hideCustomizeJSFunction,
                                         showAdvancedJSFunction,
                                         hideAdvancedJSFunction,
                                         customizeChartAttrJSFunction,
                                         customizeChart2AttrJSFunction,
                                         customizeChart3AttrJSFunction,
                                         titleUpdateFunction,
                                         reloadId,
                                         chartCellId)
                +
                // ---- countdown until the next reload
                "function "
                + refreshReloadChartJsFunction
                + " {\n"
                + " var_next_reloadId = document.getElementById('"
                + reloadRefreshId
                + "');\n"
                + " var_next_reloadId.value = var_next_reloadId.value - 1;\n"
                + "}\n"
                + // setup js for update chart
                getUpdateJsFunction()
                +
                // setup js runtime variables
                " var_"
                + reloadId
                + " = document.getElementById('"
                + reloadId
                + "');\n"
                + " var_"
                + intervalId
                + " = document.getElementById('"
                + intervalId
                + "');\n"
                + // toggle doubleId/halfId
                getHalfJsFunctionBody()
                // remove advanced menu options
                + hideAdvancedJSFunction + ";\n" +
                // hide label cell
                hideLabelJSFunction + ";\n" +
                // remove option cell
                hideCustomizeJSFunction + ";\n" +
                // -- start custom interval
                " var_"
                + intervalId
                + ".value = setInterval('"
                + titleUpdateFunction
                + "', var_"
                + reloadId
                + ".value * 1000);\n" +
                // -- start update refresh duration
                " setInterval('"
                + refreshReloadChartJsFunction
                + "', 1000);\n"
                + "</script>";
    }

    /**
     * ************************************************************ Gets input
     * elements (between images and r/h/w inputs) for basic updates.
     * 
     ***********************************************************************
     */
    protected String getBasicUpdateInputElements(String reloadId,
                                                 int pollTimeSeconds,
                                                 boolean showAdvInputTitle) {
        // The flag drops the reload label and turns the reload input into type='hidden'. The input
        // is still emitted because the timer script reads its value. The chart type tooltip values
        // 0, 1 and 2 match the chart type menu.
        return
        // showing label and ticket widgets or not
        (showAdvInputTitle ? "<span class='chartSpan' "
                + Tooltip.getVariableHeightTooltipAttributes("Time (seconds) in which the chart should be reloaded")
                + ">R</span>" : "") + "<input class='"
                + "chartInputTitle" + "' "
                + (showAdvInputTitle ? "" : " type='hidden' ")
                + "id='" + reloadId + "' size=2 value=\""
                + pollTimeSeconds + "\" />" + " <span class='"
                + "chartSpan" + "' "
                + Tooltip.getVariableHeightTooltipAttributes("Height in pixels") + ">H</span>"
                + "<input class='" + "chartInputTitle" + "' "
                + "id='" + heightId + "' size=2 value=\""
                + getHeight() + "\" />" + " <span class='" + "chartSpan"
                + "' "
                + Tooltip.getVariableHeightTooltipAttributes("Width in pixels") + ">W</span>"
                + "<input class='" + "chartInputTitle" + "' "
                + "id='" + widthId + "' size=2 value=\""
                + getWidth() + "\" />" + " <span  class='" + "chartSpan"
                + "' "
                + Tooltip.getVariableHeightTooltipAttributes("Chart type <ul><li>0: Regular and Delta</li><li>1: Regular</li><li>2: Delta</li></ul>")
                + ">T</span>" + " <input class='" + "chartInputTitle"
                + "' " + "size=1 id='" + chartTypeId + "'"
                + " value=\"" + getChartType() + "\" /> ";
    }

    /**
     * ********************************************************* Gets js
     * function to handle click to show menu item for specified chart
     * customization.
     * 
     * @param customizeJSFunction -
     *            name of current js call
     * @param customizeMenuId -
     *            id of menu object
     * @param customizeMenuInstanceId -
     *            id of menu instance object name
     * @param showCustomizeJSFunction -
     *            the js function name to show the customize menu
     * @param hideCustomizeJSFunction -
     *            the js function name to hide the customize menu
     * @param showAdvancedJSFunction -
     *            the js function name to show the advanced menu
     * @param hideAdvancedJSFunction -
     *            the js function name to hide the advanced menu
     * @param updateAttrFunction -
     *            the js function name to update an arbitrary attribute within
     *            the current form
     * @param updateAttr2Function -
     *            the js function name to update two arbitrary attributes within
     *            the current form
     * @param updateAttr3Function -
     *            the js function name to update three arbitrary attributes
     *            within the current form
     * @param setDurationJSFunction -
     *            the js function called by the refresh menu item
     * @param reloadId -
     *            id of the reload time input
     * @param chartCellId -
     *            id of the draggable chart cell
     ***********************************************************************
     */
    protected String getCustomizeMenuFunction(String customizeJSFunction,
                                              String customizeMenuId,
                                              String customizeMenuInstanceId,
                                              String showCustomizeJSFunction,
                                              String hideCustomizeJSFunction,
                                              String showAdvancedJSFunction,
                                              String hideAdvancedJSFunction,
                                              String updateAttrFunction,
                                              String updateAttr2Function,
                                              String updateAttr3Function,
                                              String setDurationJSFunction,
                                              String reloadId,
                                              String chartCellId) {
        // The generated function rebuilds every menu object each time it is called. The main
        // menu's with block is closed by the literal brace after setNoneExceptFilter, and submenus
        // are built only after their parent. The filter names IMG and EMBED with the chart id
        // because getChartImageElement emits either one. Reload values are seconds, since the
        // timers multiply them by 1000. Duration values are unit strings read by
        // getTimeInMillisec, and "-1" stands for All.
        return

        // create function
        "function " + customizeJSFunction + " {\n"
                + getCustomizeMenuStart(customizeMenuInstanceId)
                + getAddCustomizeMenuItem("Chart type", "type")
                + getAddCustomizeMenuItem("Dimension", "dimension")
                + getAddCustomizeMenuItem("Customize", "customize")
                + getAddCustomizeMenuItem("Time", "time")
                + getAddCustomizeMenuItem("Y axis", "yaxis")
                + getAddCustomizeMenuItem("Series", "series")
                + getAddCustomizeMenuItem("Servers", "server")
                +

                "    addMenuItem(new menuItem('-')); \n"
                + "    addMenuItem(new menuItem(\"Refresh\", \"\", \"code:"
                + setDurationJSFunction + "\")); \n"
                + "    addMenuItem(new menuItem('-')); \n"

                // add basic forms menu option
                + getAddCustomizeMenuItem("Form", "form")

                // make the server menu invisible when clicking on current
                // chart
                + "    setNoneExceptFilter(new Array(\"A." + customizeMenuId
                + "\"," + "\"IMG." + id + "\"," + "\"EMBED." + id
                + "\"" + "));" + "  }\n" + "  \n"

                // add form menu option
                + getCustomizeMenuStart(customizeMenuInstanceId + "_form")

                + "    addMenuItem(new menuItem(\"Show form\", \"\", \"code:"
                + "document.getElementById('" + chartCellId
                + "').className='disable_drag';"
                + showCustomizeJSFunction + ";"
                + showAdvancedJSFunction
                + ";\")); \n"
                + "    addMenuItem(new menuItem(\"Hide form\", \"\", \"code:"
                + "document.getElementById('" + chartCellId
                + "').className='drag';"
                + hideCustomizeJSFunction + ";"
                + hideAdvancedJSFunction
                + "\")); \n" + getCustomizeMenuEnd(customizeMenuInstanceId,
                                                   customizeMenuInstanceId
                                                           + "_form",
                                                   "form")

                // chart types form menu option
                + getCustomizeMenuStart(customizeMenuInstanceId + "_type")

                + getAddCustomizeMenuItem("Regular and Delta",
                                          updateAttrFunction,
                                          chartTypeId,
                                          "0")
                + getAddCustomizeMenuItem("Regular", updateAttrFunction,
                                          chartTypeId,
                                          "1")
                + getAddCustomizeMenuItem("Delta", updateAttrFunction,
                                          chartTypeId,
                                          "2")

                + getCustomizeMenuEnd(customizeMenuInstanceId,
                                      customizeMenuInstanceId + "_type",
                                      "type")

                // -- reload duration interval menu
                // -----------------------------------------------

                // time to reload menu option
                + getCustomizeMenuStart(customizeMenuInstanceId + "_time")

                + getAddCustomizeMenuItem("Duration", "duration")
                + getAddCustomizeMenuItem("Reload every", "reload")

                + getCustomizeMenuEnd(customizeMenuInstanceId,
                                      customizeMenuInstanceId + "_time",
                                      "time")

                // reload menu (values in seconds)
                + getCustomizeMenuStart(customizeMenuInstanceId
                        + "_time_reload")

                + getAddCustomizeMenuItem("5 sec.", updateAttrFunction,
                                          reloadId,
                                          "5")
                + getAddCustomizeMenuItem("10 sec.", updateAttrFunction,
                                          reloadId,
                                          "10")
                + getAddCustomizeMenuItem("15 sec.", updateAttrFunction,
                                          reloadId,
                                          "15")
                + getAddCustomizeMenuItem("30 sec.", updateAttrFunction,
                                          reloadId,
                                          "30")
                + getAddCustomizeMenuItem("45 sec.", updateAttrFunction,
                                          reloadId,
                                          "45")
                + getAddCustomizeMenuItem("1 min.", updateAttrFunction,
                                          reloadId,
                                          "60")
                + getAddCustomizeMenuItem("5 min.", updateAttrFunction,
                                          reloadId,
                                          "300")
                + getAddCustomizeMenuItem("10 min.", updateAttrFunction,
                                          reloadId,
                                          "600")
                + getAddCustomizeMenuItem("15 min.", updateAttrFunction,
                                          reloadId,
                                          "900")
                + getAddCustomizeMenuItem("30 min.", updateAttrFunction,
                                          reloadId,
                                          "1800")
                + getAddCustomizeMenuItem("45 min.", updateAttrFunction,
                                          reloadId,
                                          "2700")
                + getAddCustomizeMenuItem("1 hr.", updateAttrFunction,
                                          reloadId,
                                          "3600")
                + getAddCustomizeMenuItem("2 hr.", updateAttrFunction,
                                          reloadId,
                                          "7200")
                + getAddCustomizeMenuItem("6 hr.", updateAttrFunction,
                                          reloadId,
                                          "21600")
                + getAddCustomizeMenuItem("12 hr.", updateAttrFunction,
                                          reloadId,
                                          "43200")
                + getAddCustomizeMenuItem("1 day", updateAttrFunction,
                                          reloadId,
                                          "86400")

                + getCustomizeMenuEnd(customizeMenuInstanceId
                        + "_time", customizeMenuInstanceId
                        + "_time_reload", "reload")

                // duration menu
                + getCustomizeMenuStart(customizeMenuInstanceId
                        + "_time_duration")

                + getAddCustomizeMenuItem("1 min.", updateAttrFunction,
                                          durationId,
                                          "1 min")
                + getAddCustomizeMenuItem("5 min.", updateAttrFunction,
                                          durationId,
                                          "5 min")
                + getAddCustomizeMenuItem("10 min.", updateAttrFunction,
                                          durationId,
                                          "10 min")
                + getAddCustomizeMenuItem("15 min.", updateAttrFunction,
                                          durationId,
                                          "15 min")
                + getAddCustomizeMenuItem("30 min.", updateAttrFunction,
                                          durationId,
                                          "30 min")
                + getAddCustomizeMenuItem("45 min.", updateAttrFunction,
                                          durationId,
                                          "45 min")
                + getAddCustomizeMenuItem("1 hr.", updateAttrFunction,
                                          durationId,
                                          "1 hour")
                + getAddCustomizeMenuItem("2 hr.", updateAttrFunction,
                                          durationId,
                                          "2 hour")
                + getAddCustomizeMenuItem("6 hr.", updateAttrFunction,
                                          durationId,
                                          "6 hour")
                + getAddCustomizeMenuItem("12 hr.", updateAttrFunction,
                                          durationId,
                                          "12 hour")
                + getAddCustomizeMenuItem("1 day", updateAttrFunction,
                                          durationId,
                                          "1 day")
                + getAddCustomizeMenuItem("2 day", updateAttrFunction,
                                          durationId,
                                          "2 day")
                + getAddCustomizeMenuItem("5 day", updateAttrFunction,
                                          durationId,
                                          "5 day")
                + getAddCustomizeMenuItem("15 day", updateAttrFunction,
                                          durationId,
                                          "15 day")
                + getAddCustomizeMenuItem("30 day", updateAttrFunction,
                                          durationId,
                                          "30 day")
                + getAddCustomizeMenuItem("All", updateAttrFunction,
                                          durationId,
                                          "-1")

                + getCustomizeMenuEnd(customizeMenuInstanceId
                        + "_time", customizeMenuInstanceId
                        + "_time_duration", "duration")

                // add server names menu choice
                + getCustomizeMenuServers(customizeMenuInstanceId,
                                          customizeMenuInstanceId
                                                  + "_servers",
                                          "server",
                                          updateAttrFunction)

                // add dimension menu option
                + getCustomizeMenuStart(customizeMenuInstanceId + "_dimension")

                + getAddCustomizeMenuItem2("Original",
                                           updateAttr2Function,
                                           heightId,
                                           Integer.toString(getHeight()),
                                           widthId,
                                           Integer.toString(getWidth()))
                + getAddCustomizeMenuItem("Zoom to", "zoom")
                + getAddCustomizeMenuItem("Height", "height")
                + getAddCustomizeMenuItem("Width", "width")
                + getCustomizeMenuEnd(customizeMenuInstanceId, customizeMenuInstanceId
                        + "_dimension", "dimension")

                // add dimension zoom menu option
                + getCustomizeMenuDimensionZoom(customizeMenuInstanceId + "_dimension",
                                                "zoom",
                                                customizeMenuInstanceId,
                                                updateAttr2Function)

                // add height dimension menu option
                + getCustomizeMenuDimensionChild(customizeMenuInstanceId
                        + "_dimension", "height", getHeight(), heightId, customizeMenuInstanceId,
                                                 updateAttrFunction)

                // add width dimension menu option
                + getCustomizeMenuDimensionChild(customizeMenuInstanceId
                        + "_dimension", "width", getWidth(), widthId, customizeMenuInstanceId, updateAttrFunction)

                // add y-axis menu option
                + getCustomizeMenuStart(customizeMenuInstanceId + "_yaxis")

                + getAddCustomizeMenuItem("Logarithmic",
                                          updateAttrFunction,
                                          logarithmicRangeAxisId,
                                          "true")
                + getAddCustomizeMenuItem("Normal", updateAttrFunction,
                                          logarithmicRangeAxisId,
                                          "false")
                + getAddCustomizeMenuItem("Multiple", updateAttrFunction,
                                          multipleRangeAxisId,
                                          "true")
                + getAddCustomizeMenuItem("Single", updateAttrFunction,
                                          multipleRangeAxisId,
                                          "false")

                + getCustomizeMenuEnd(customizeMenuInstanceId, customizeMenuInstanceId
                        + "_yaxis", "yaxis")

                // add series menu option
                + getCustomizeMenuStart(customizeMenuInstanceId + "_series")

                + getAddCustomizeMenuItem("Only non-zero series",
                                          updateAttrFunction,
                                          onlyNonZeroSeriesId,
                                          "true")
                + getAddCustomizeMenuItem("All series",
                                          updateAttrFunction,
                                          onlyNonZeroSeriesId,
                                          "false")

                + getCustomizeMenuEnd(customizeMenuInstanceId, customizeMenuInstanceId
                        + "_series", "series")

                // add customize menu option
                + getCustomizeMenuStart(customizeMenuInstanceId
                        + "_customize")

                + getAddCustomizeMenuItem3("Show all",
                                           updateAttr3Function,
                                           showTitleId,
                                           "true",
                                           showLabelsId,
                                           "true",
                                           showLegendId,
                                           "true")
                + getAddCustomizeMenuItem3("Hide all",
                                           updateAttr3Function,
                                           showTitleId,
                                           "false",
                                           showLabelsId,
                                           "false",
                                           showLegendId,
                                           "false")
                + getAddCustomizeMenuItem("Show Title",
                                          updateAttrFunction,
                                          showTitleId,
                                          "true")
                + getAddCustomizeMenuItem("Hide Title",
                                          updateAttrFunction,
                                          showTitleId,
                                          "false")
                + getAddCustomizeMenuItem("Show Label",
                                          updateAttrFunction,
                                          showLabelsId,
                                          "true")
                + getAddCustomizeMenuItem("Hide Label",
                                          updateAttrFunction,
                                          showLabelsId,
                                          "false")
                + getAddCustomizeMenuItem("Show Legend",
                                          updateAttrFunction,
                                          showLegendId,
                                          "true")
                + getAddCustomizeMenuItem("Hide Legend",
                                          updateAttrFunction,
                                          showLegendId,
                                          "false")

                + getCustomizeMenuEnd(customizeMenuInstanceId, customizeMenuInstanceId
                        + "_customize", "customize")

                // set menu to customize menu
                + "  setPopUpMenu(" + customizeMenuInstanceId + ");\n"
                // start the menu
                + "  activatePopUpMenuBy(0, 0);\n" + "}\n";
    }

    /**
     * ************************************************************** Gets
     * customize server names menu item. This will allow for the user to switch
     * between the servers used in the chart.
     * 
     * @param customizeMenuInstanceId -
     *            instance menu id.
     * @param parentMenuId -
     *            id of the server sub-menu. It must be the same as the menu id
     *            used in the getCustomizeMenuStart function call.
     * @param childMenuKey -
     *            key of the server sub-menu in the instance menu.
     * @param updateAttrFunction -
     *            function to call when clicking on this option.
     ***************************************************************************
     */
    protected String getCustomizeMenuServers(String customizeMenuInstanceId,
                                             String parentMenuId,
                                             String childMenuKey,
                                             String updateAttrFunction) {
        // Server names go into a JS variable rather than a quoted argument because a multi-select
        // value like ['a' , 'b'] contains quotes. escapeMenuCodeString turns those quotes into
        // escapes. The value is the one from page generation, not the current input.
        return getCustomizeMenuStart(parentMenuId)
                + getAddCustomizeMenuItemValueVar("Original servers",
                                                  updateAttrFunction,
                                                  serverNamesId,
                                                  "temp_serversArray",
                                                  "var temp_serversArray = '"
                                                          + escapeMenuCodeString(getServerNames()) + "';")

                +

                // show and hide sub-plot
                getAddCustomizeMenuItem("Show sub-chart",
                                        updateAttrFunction,
                                        combinedPlotId,
                                        "true")
                + getAddCustomizeMenuItem("Hide sub-chart",
                                          updateAttrFunction,
                                          combinedPlotId,
                                          "false")

                + getCustomizeMenuEnd(customizeMenuInstanceId, parentMenuId, childMenuKey);
    }

    /**
     * ******************************************************** Gets dimension
     * zoom menu option.
     * 
     * @param parentMenuName -
     *            name of menu which is the parent to this one, used to call set
     *            parent menu.
     * @param dimensionType -
     *            menu key of the zoom sub-menu.
     * @param menuInstanceId -
     *            name of menu instance.
     * @param updateAttr2Function -
     *            function that is called when changing height and width.
     *********************************************************************************
     */
    protected String getCustomizeMenuDimensionZoom(String parentMenuName,
                                                   String dimensionType,
                                                   String menuInstanceId,
                                                   String updateAttr2Function) {
        // The submenu global is named parent plus "_zoom", e.g.
        // customizeMenuInst_7_dimension_zoom. It is attached to the parent's "zoom" item.
        StringBuffer menu = new StringBuffer();
        String menuItemName = parentMenuName + "_" + dimensionType;

        // start sub-menu
        menu.append(getCustomizeMenuStart(menuItemName));

        int i = 0;
        // The step is applied before each item is added, so 0 never appears and 500 does. The menu
        // lists 25, 50, 75 and 100, then 150 to 500 in steps of 50: twelve items in all.
        while (i < 500) {
            if (i < 100) {
                i += 25;
            } else {
                i += 50;
            }

            // add menu item for percentage zoom
            menu.append(getCustomizeMenuDimensionZoomChild(i + "%", i, updateAttr2Function));
        }

        // set parent and sub-menu
        menu.append(getCustomizeMenuEnd(parentMenuName, menuItemName, dimensionType));

        // return sub-menu
        return menu.toString();

    }

    /**
     * ****************************************************** Gets JS menu header
     * text.
     * 
     * @param menuName -
     *            name of the menu
     **********************************************************************************
     */
    protected String getCustomizeMenuStart(String menuName) {
        // This opens a JS with block on a new jsDOMenu, assigned without var to a global named
        // menuName. Every call must be followed by getCustomizeMenuEnd, whose text starts with the
        // closing brace.
        return "  " + menuName + " = new jsDOMenu("
                + customizeMenuSize + ",'absolute');\n" + "  with ("
                + menuName + ") {\n";
    }

    /**
     * ****************************************************** Gets JS menu footer
     * text to tell the browser that the popup menu has child items.
     * 
     * @param parentMenu -
     *            parent menu which added a sub-menu to it.
     * @param childMenu -
     *            new menu that was added to the parent.
     * @param childMenuKey -
     *            childmenu key in the parent menu.
     **********************************************************************************
     */
    protected String getCustomizeMenuEnd(String parentMenu,
                                         String childMenu,
                                         String childMenuKey) {
        // This attaches childMenu to the item of parentMenu whose key is childMenuKey. The parent
        // menu and that keyed item, made by the two-argument getAddCustomizeMenuItem, must already
        // exist in the generated script. For example, the main menu's "time" item gets the _time
        // menu, and that menu's "reload" and "duration" items get _time_reload and _time_duration.
        return "} // with.." + "\n" + parentMenu + ".items."
                + childMenuKey + ".setSubMenu(" + childMenu
                + ");\n";
    }

    /**
     * ****************************************************** Gets dimension
     * zoom level child menu. Calls updateFunction with parameters:
     * height=percentage of height;width=percentage of width.
     * 
     * @param label -
     *            menu item text to display.
     * @param percentage -
     *            percentage to zoom the width and height to. (e.g. 15 for 15%).
     * @param updateFunction -
     *            update function call 'call(height, width)'.
     **********************************************************************************
     */
    protected String getCustomizeMenuDimensionZoomChild(String label,
                                                        int percentage,
                                                        String updateFunction) {
        // Sizes are computed once from the generated height and width, not from the current
        // inputs. Zoom therefore stays relative to the original size even after 2X: at 150%, 300
        // by 400 gives 450 by 600. Multiplying before dividing keeps integer precision; 250 at 25%
        // gives 6250 / 100 = 62.
        return "    addMenuItem(new menuItem(\"" + label + "\", \"\","
                + "\"code:" + updateFunction + "('" + heightId + "','"
                + (getHeight() * percentage / 100) + "','" + widthId
                + "','" + (getWidth() * percentage / 100) + "')" + "\")); \n";
    }

    /**
     * ****************************************************** Gets dimension
     * menu option.
     * 
     * @param parentMenuName -
     *            name of menu which is the parent to this one, used to call set
     *            parent menu.
     * @param dimensionType -
     *            dimension (height or width).
     * @param originalSize -
     *            original size of the chart.
     * @param dimensionId -
     *            id of the input holding the dimension.
     * @param menuInstanceId -
     *            name of menu instance.
     * @param updateAttrFunction -
     *            function to call for updating one customization.
     **********************************************************************************
     */
    protected String getCustomizeMenuDimensionChild(String parentMenuName,
                                                    String dimensionType,
                                                    int originalSize,
                                                    String dimensionId,
                                                    String menuInstanceId,
                                                    String updateAttrFunction) {
        StringBuffer menu = new StringBuffer();
        String menuItemName = parentMenuName + "_" + dimensionType;

        // start sub-menu
        menu.append(getCustomizeMenuStart(menuItemName));

        // This loop lists up to five smaller sizes, from original minus 500 to original minus 100,
        // keeping only positive ones. With 300, the values -200, -100 and 0 are skipped and 100
        // and 200 are added. At i = 0 curSize equals the original; that value is skipped here and
        // ends the loop. If originalSize is 0 or negative, the body never runs and only the
        // original and larger entries appear.
        int curSize = 0;
        int i = 5;
        // add lower variable sizes
        while (curSize < originalSize) {
            curSize = originalSize - 100 * i;

            // add if above 0 and below the original size
            if (curSize > 0 && curSize != originalSize) {
                // add the menu item
                menu.append(getAddCustomizeMenuItem(curSize + " px",
                                                    updateAttrFunction,
                                                    dimensionId,
                                                    Integer.toString(curSize)));
            }

            // decrement down
            i--;
        }

        // add the original size
        menu.append(getAddCustomizeMenuItem(originalSize + " px (original)",
                                            updateAttrFunction,
                                            dimensionId,
                                            Integer.toString(originalSize)));

        // add larger variable sizes
        for (i = 1; i < 5; i++) {
            // This always adds four larger entries, original plus 100 to 400; with 300 they are
            // 400, 500, 600 and 700. No upper bound is applied.
            curSize = originalSize + 100 * i;
            menu
                    .append(getAddCustomizeMenuItem(curSize + " px",
                                                    updateAttrFunction,
                                                    dimensionId,
                                                    Integer.toString(curSize)));
        }

        // set parent and sub-menu
        menu
                .append(getCustomizeMenuEnd(parentMenuName,
                                            menuItemName,
                                            dimensionType));

        // return sub-menu
        return menu.toString();
    }

    /**
     * ************************************************** Gets add menu item JS
     * code to add to popup function.
     * 
     * @param menuItem -
     *            menu item text to display.
     * @param clickFunction -
     *            function called when the menu item is clicked
     * @param ids -
     *            id of the element to set
     * @param values -
     *            value to set on the element
     ***************************************************************************
     */
    protected String getAddCustomizeMenuItem(String menuItem,
                                             String clickFunction,
                                             String ids,
                                             String values) {
        // ids and values go between single quotes inside a double-quoted JS literal without
        // escaping, so they must contain neither kind of quote. Callers pass element ids and fixed
        // values.
        return "  addMenuItem(new menuItem(\"" + menuItem + "\", " + "\""
                + "\", \"code:" + clickFunction + "('" + ids + "','"
                + values + "')" + "\")); \n";
    }

    /**
     * ************************************************** Gets add menu item JS
     * code to add to popup function that does call to set variable passed in as
     * valueVar (so there are no quotes around the value being set).
     * 
     * @param menuItem -
     *            menu item text to display.
     * @param clickFunction -
     *            function called when the menu item is clicked
     * @param ids -
     *            id of the element to set
     * @param values -
     *            value to set as a non-string (e.g. variable)
     * @param valueVariableDeclaration -
     *            JS code declaring the value variable
     ***************************************************************************
     */
    protected String getAddCustomizeMenuItemValueVar(String menuItem,
                                                     String clickFunction,
                                                     String ids,
                                                     String values,
                                                     String valueVariableDeclaration) {
        // values is inserted as an expression, not a quoted string. The declaration runs first in
        // the same code text, so a variable it declares can be passed.
        return "  addMenuItem(new menuItem(\"" + menuItem + "\", " + "\""
                + "\", \"code:" + valueVariableDeclaration + ";"
                + clickFunction + "('" + ids + "'," + values + ")"
                + "\")); \n";
    }

    /**
     * ************************************************** Gets add menu item JS
     * code to add to popup function without specifying a parameter.
     * 
     * @param menuItem -
     *            menu item text to display.
     * @param itemCode -
     *            key of the menu item, used to attach a sub-menu
     ***************************************************************************
     */
    protected String getAddCustomizeMenuItem(String menuItem,
                                             String itemCode) {
        // This item has no click code; it only opens the submenu later attached under itemCode by
        // getCustomizeMenuEnd.
        return "  addMenuItem(new menuItem(\"" + menuItem + "\", " + "\""
                + itemCode + "\"" + ")); \n";
    }

    /**
     * ************************************************** Gets add menu item JS
     * code to add to popup function.
     * 
     * @param menuItem -
     *            menu item text to display.
     * @param clickFunction -
     *            click function which handles setting the attributes given in
     *            paramName1, paramValue1, paramName2, paramValue2 parameters.
     * @param paramName1 -
     *            1st parameter name to attach to show result of menu call
     * @param paramValue1 -
     *            1st parameter value to attach to show result of menu call
     * @param paramName2 -
     *            2nd parameter name to attach to show result of menu call
     * @param paramValue2 -
     *            2nd parameter value to attach to show result of menu call
     ***************************************************************************
     */
    protected String getAddCustomizeMenuItem2(String menuItem,
                                              String clickFunction,
                                              String paramName1,
                                              String paramValue1,
                                              String paramName2,
                                              String paramValue2) {
        // The same quoting rule applies. The click function receives the two id/value pairs in
        // this order.
        return "  addMenuItem(new menuItem(\"" + menuItem + "\", " + "\""
                + "\", \"code:" + clickFunction + "('" + paramName1
                + "','" + paramValue1 + "'," + "'" + paramName2
                + "','" + paramValue2 + "'" + ")" + "\")); \n";
    }

    /**
     * ************************************************** Gets add menu item JS
     * code to add to popup function.
     * 
     * @param menuItem -
     *            menu item text to display.
     * @param clickFunction -
     *            click function which handles setting the attributes given in
     *            the paramName/paramValue parameters.
     * @param paramName1 -
     *            1st parameter name to attach to show result of menu call
     * @param paramValue1 -
     *            1st parameter value to attach to show result of menu call
     * @param paramName2 -
     *            2nd parameter name to attach to show result of menu call
     * @param paramValue2 -
     *            2nd parameter value to attach to show result of menu call
     * @param paramName3 -
     *            3rd parameter name to attach to show result of menu call
     * @param paramValue3 -
     *            3rd parameter value to attach to show result of menu call
     ***************************************************************************
     */
    protected String getAddCustomizeMenuItem3(String menuItem,
                                              String clickFunction,
                                              String paramName1,
                                              String paramValue1,
                                              String paramName2,
                                              String paramValue2,
                                              String paramName3,
                                              String paramValue3) {
        // The same quoting rule applies. The click function receives the three id/value pairs in
        // this order.
        return "  addMenuItem(new menuItem(\"" + menuItem + "\", " + "\""
                + "\", \"code:" + clickFunction + "('" + paramName1
                + "','" + paramValue1 + "'," + "'" + paramName2
                + "','" + paramValue2 + "'," + "'" + paramName3
                + "','" + paramValue3 + "'" + ")" + "\")); \n";
    }

    /**
     * ************************************************************ Gets HTML
     * code for customize image menu option.
     * 
     *******************************************************************
     */
    protected String getCustomizeMenuAnchor(String id, String onclick) {
        // The parameter id shadows the chart id field; here it is the anchor's own id.
        return "<a class='chart' " + "id='" + id + "' onclick='"
                + onclick + "'" + ">#</a>";
    }

    /**
     * ************************************************************ Gets basic
     * JS update input element id values.
     * 
     *******************************************************************
     */
    protected String getBasicUpdateJsElementId() {
        // These are assigned without var, so they are page globals shared by every chart. Each
        // update function reassigns them just before use, which keeps them pointing at this
        // chart's inputs.
        return
        // -- load basic elements into JavaScript variables
        " var_widthId = document.getElementById('" + widthId + "');\n"
                + " var_chartTypeId = document.getElementById('"
                + chartTypeId + "');\n" + " var_heightId = "
                + "document.getElementById('" + heightId + "');\n";
    }

    /**
     * ********************************************************** Gets advanced
     * input field elements.
     * 
     * @param showAdvInputTitle -
     *            true if the harvester input elements should be included.
     *************************************************************************
     */
    protected String getAdvancedUpdateInputElements(boolean showAdvInputTitle) {
        // Free-text values go through escapeHtmlAttribute because they sit inside double-quoted
        // value attributes; numbers and booleans are written as they are. When the flag is false,
        // the harvester inputs are left out entirely rather than hidden.
        return "<table class='" + "chartCustomize" + "'><tr><td "
                + "id='" + advancedTableCellId + "'>"

                + " Duration <input id='" + durationId + "' value=\""
                + getDuration() + "\" />"
                + " Start time <input id='" + startTimeId
                + "' value=\"" + getStartTime()
                + "\" />" + " end time <input id='" + endTimeId
                + "' value=\"" + getEndTime() + "\" /><p/>"

                + (showAdvInputTitle ? (

                        " Type <input id='" + harvesterTypeId
                                + "' value=\"" + escapeHtmlAttribute(getHarvesterType())
                                + "\" size=60 />"
                                + " Type regex <input id='" + harvesterTypeRegexId
                                + "' value=\"" + escapeHtmlAttribute(getHarvesterTypeRegex()) + "\" /><p/>"

                                +

                                " Attribute <input id='" + harvesterTypeAttrId
                                + "' value=\"" + escapeHtmlAttribute(getHarvesterTypeAttr())
                                + "\" />"
                                + " Attribute regex <input id='" + harvesterAttrRegexId
                                + "' value=\"" + escapeHtmlAttribute(getHarvesterAttrRegex()) + "\" /><p/>"

                                +

                                " Instance <input id='" + harvesterTypeInstId
                                + "' value=\"" + escapeHtmlAttribute(getHarvesterTypeInst())
                                + "\" />"
                                + " Instance regex <input id='" + harvesterInstRegexId
                                + "' value=\"" + escapeHtmlAttribute(getHarvesterInstRegex()) + "\" /><p/>"

                                +

                                " Accessor sub-query <input id='" + subQueryId
                                + "' value=\"" + escapeHtmlAttribute(getSubQuery()) + "\" size=70 /><p/>"

                        ) : "") +

                " Server names <input id='" + serverNamesId + "' value=\""
                + escapeHtmlAttribute(getServerNames()) + "\" size=60/><p/>"

                + " logarithmic Y axis <input id='"
                + logarithmicRangeAxisId + "' value=\""
                + isLogarithmicRangeAxis() + "\" />"
                + " multiple Y axis <input id='" + multipleRangeAxisId
                + "' value=\"" + isMultipleRangeAxis() + "\" /><p/>"

                + " only non-zero series <input id='"
                + onlyNonZeroSeriesId + "' value=\""
                + isOnlyNonZeroSeries() + "\" />"
                + " combined plot <input id='" + combinedPlotId
                + "' value=\"" + isCombinedPlot() + "\" /><p/>"

                + " show labels <input id='" + showLabelsId
                + "' value=\"" + isShowLabels() + "\" />"
                + " show title <input id='" + showTitleId
                + "' value=\"" + isShowTitle() + "\" /><p/>"
                + " show legend <input id='" + showLegendId
                + "' value=\"" + isShowLegend() + "\" /><p/>"
                + " (NOT SUPPORTED) show image <input id='"
                + showImageId + "' value=\"" + isShowImage()
                + "\" /><p/>" + "</td></tr></table>";
    }

    /**
     * ************************************************************ Gets advanced
     * JS update input element id values.
     * 
     *******************************************************************
     */
    protected String getAdvancedUpdateJsElementId(boolean showAdvInputTitle) {
        // Harvester lookups are emitted only with the flag, mirroring
        // getAdvancedUpdateInputElements, which leaves those inputs out otherwise.
        return (showAdvInputTitle ? (

        " var_harvesterTypeId = document.getElementById('"
                + harvesterTypeId + "');\n"
                + " var_harvesterTypeRegexId = document.getElementById('"
                + harvesterTypeRegexId + "');\n"
                + " var_harvesterTypeAttrId = document.getElementById('"
                + harvesterTypeAttrId + "');\n"
                + " var_harvesterAttrRegexId = document.getElementById('"
                + harvesterAttrRegexId + "');\n"
                + " var_harvesterTypeInstId = document.getElementById('"
                + harvesterTypeInstId + "');\n"
                + " var_harvesterInstRegexId = document.getElementById('"
                + harvesterInstRegexId + "');\n"
                + " var_subQueryId = document.getElementById('"
                + subQueryId + "');\n") : "") +

        " var_serverNamesId = document.getElementById('"
                + serverNamesId + "');\n"
                + " var_showLabelsId = document.getElementById('"
                + showLabelsId + "');\n"
                + " var_showTitleId = document.getElementById('"
                + showTitleId + "');\n"
                + " var_showLegendId = document.getElementById('"
                + showLegendId + "');\n"
                + " var_showImageId = document.getElementById('"
                + showImageId + "');\n"
                + " var_durationId = document.getElementById('"
                + durationId + "');\n"
                + " var_startTimeId = document.getElementById('"
                + startTimeId + "');\n"
                + " var_endTimeId = document.getElementById('"
                + endTimeId + "');\n"
                + " var_logarithmicRangeAxisId = document.getElementById('"
                + logarithmicRangeAxisId + "');\n"
                + " var_multipleRangeAxisId = document.getElementById('"
                + multipleRangeAxisId + "');\n"
                + " var_onlyNonZeroSeriesId = document.getElementById('"
                + onlyNonZeroSeriesId + "');\n"
                + " var_combinedPlotId = document.getElementById('"
                + combinedPlotId + "');\n";
    }

    /**
     * ************************************************************** Gets parameter
     * list with current ids that are used to update the chart.
     * 
     *******************************************************************************
     */
    protected String getUpdateJsFunctionParam() {
        // These fifteen values follow the parameter order of the function built by
        // getUpdateJsFunction. The var_ globals must already be assigned by the two element-id
        // scripts.
        return "var_serverNamesId.value,var_chartTypeId.value,"
                + "var_showLabelsId.value,var_showTitleId.value,var_showLegendId.value,var_showImageId.value,"
                + "var_widthId.value,var_heightId.value,var_durationId.value,var_startTimeId.value,var_endTimeId.value,"
                + "var_logarithmicRangeAxisId.value,var_multipleRangeAxisId.value,var_onlyNonZeroSeriesId.value,"
                + "var_combinedPlotId.value";
    }

    /**
     * ************************************************************** Gets JS
     * function for updating function.
     * 
     *******************************************************************************
     */
    protected String getUpdateJsFunction() {
        // This writes each argument into its input and then runs the chart update, so the image
        // URL is rebuilt from these inputs.
        return "function "
                + getUpdateJsFunctionName()
                + "(serverNames,chartType,showLabels,showTitle,showLegend,showImage,"
                + "width,height,duration,startTime,endTime,logarithmicRangeAxis,"
                + "multipleRangeAxis,onlyNonZeroSeries,combinedPlot){\n"
                + "document.getElementById('"
                + serverNamesId
                + "').value = serverNames;\n"
                + "document.getElementById('"
                + chartTypeId
                + "').value = chartType;\n"
                + "document.getElementById('"
                + showLabelsId
                + "').value = showLabels;\n"
                + "document.getElementById('"
                + showTitleId
                + "').value = showTitle;\n"
                + "document.getElementById('"
                + showLegendId
                + "').value = showLegend;\n"
                + "document.getElementById('"
                + showImageId
                + "').value = showImage;\n"
                + "document.getElementById('"
                + widthId
                + "').value = width;\n"
                + "document.getElementById('"
                + heightId
                + "').value = height;\n"
                + "document.getElementById('"
                + durationId
                + "').value = duration;\n"
                + "document.getElementById('"
                + startTimeId
                + "').value = startTime;\n"
                + "document.getElementById('"
                + endTimeId
                + "').value = endTime;\n"
                + "document.getElementById('"
                + logarithmicRangeAxisId
                + "').value = logarithmicRangeAxis;\n"
                + "document.getElementById('"
                + multipleRangeAxisId
                + "').value = multipleRangeAxis;\n"
                + "document.getElementById('"
                + onlyNonZeroSeriesId
                + "').value = onlyNonZeroSeries;\n"
                + "document.getElementById('"
                + combinedPlotId
                + "').value = combinedPlot;\n"
                +

                // -- force update
                getUpdateChartFunctionName() + "();\n" + "}\n";
    }

    /**
     * ************************************************************ Gets JS
     * function name for updating chart.
     * 
     *******************************************************************
     */
    protected String getUpdateJsFunctionName() {
        return "updateChart_" + id;
    }

    /**
     * ************************************************************ Gets JS
     * function name for reloading the chart image.
     * 
     *******************************************************************
     */
    protected String getReloadJsFunctionName() {
        return "reloadChartImage_" + id;
    }

    /**
     * ************************************************************** Gets JS
     * function name for double chart size.
     * 
     *******************************************************************************
     */
    protected String getDoubleJsFunctionName() {
        return "doubleChartSize_" + id;
    }

    /**
     * ******************************************************** Gets JS function
     * body that controls the toggles for making the chart bigger, or smaller
     * based on if it is the initial size.
     * 
     *******************************************************************************
     */
    protected String getDoubleJsFunctionBody() {
        // After doubling, only 1x is shown, so the links allow one step up and back: width 400
        // goes to 800 and returns to 400.
        return

        " document.getElementById('" + doubleId + "').style.display='none';\n"
                + " document.getElementById('" + halfId
                + "').style.display='';\n";
    }

    /**
     * ************************************************************** Gets JS
     * function name for half chart size.
     * 
     *******************************************************************************
     */
    protected String getHalfJsFunctionName() {
        return "halfChartSize_" + id;
    }

    /**
     * ********************************************************* Gets JS function
     * body that controls the toggles for making the chart bigger, or smaller
     * based on if it is the initial size.
     * 
     *******************************************************************************
     */
    protected String getHalfJsFunctionBody() {
        // This also runs at start-up, so only 2X shows at first.
        return

        " document.getElementById('" + doubleId + "').style.display='';\n"
                + " document.getElementById('" + halfId
                + "').style.display='none';\n";
    }

    /**
     * ************************************************************ Gets monitor
     * chart image element.
     * 
     * @param simpleQuery -
     *            True if only is getting servers/attributes and no sub-query,
     *            false otherwise.
     * @param additionalParams -
     *            additional parameters to pass to default reload parameters
     * @param rightClickCallName -
     *            name of js call to call when clicking on chart image.
     *******************************************************************
     */
    protected String getChartImageElement(boolean simpleQuery,
                                          String additionalParams,
                                          String rightClickCallName) {

        // This emits an img when showImage is true, otherwise an embed with explicit width and
        // height. Either way the element id is the chart id, which the reload, update and menu
        // filter scripts look up. The src is HTML-escaped because the query string contains '&',
        // which becomes "&amp;" in the attribute.
        return (showImage ? "<img " : ("<embed type='image/svg+xml' width='"
                + getWidth() + "' height='" + getHeight() + "'"))
                + "id='"
                + id
                + "' onclick='"
                + rightClickCallName
                + "'"
                + " src=\""
                + escapeHtmlAttribute(getChartImageSource(simpleQuery, additionalParams)) + "\"/>";
    }

    /**
     * This replaces the five characters that could end or break an attribute value. Both quote
     * kinds are covered because this file writes attributes in single and double quotes. Null
     * becomes "null".
     */
    private static String escapeHtmlAttribute(Object value) {
        String text = String.valueOf(value);
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '&': out.append("&amp;"); break;
            case '<': out.append("&lt;"); break;
            case '>': out.append("&gt;"); break;
            case '"': out.append("&quot;"); break;
            case '\'': out.append("&#39;"); break;
            default: out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * A value as a URL query value, so that '+', '&' or '#' in a regex reach the server as they
     * are; null stays the text "null".
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escapeMenuCodeString(String value) {
        String text = String.valueOf(value);
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only letters, digits, space, underscore, hyphen, dot and comma pass through
            // unchanged. None of these can end the outer double-quoted literal or the inner
            // single-quoted one. A null value has already become the text "null".
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
                    || (c >= '0' && c <= '9') || c == ' ' || c == '_'
                    || c == '-' || c == '.' || c == ',') {
                out.append(c);
            } else {
                out.append("\\\\u").append(Integer.toHexString(c | 0x10000).substring(1));
            }
        }
        return out.toString();
    }

    /**
     * ************************************************************ Gets javascript
     * code for chart image source that is executed when the chart is reloaded.
     * 
     * @param functionName -
     *            the name of the function to use. the next element id value is
     *            used with reloading inputs.
     *******************************************************************
     */
    protected String getChartImageSourceJavaScript(String functionName) {
        // Each value passed to getChartImageSource is a fragment that closes the JS string, adds
        // the parameter and reopens the string. The Java query template therefore becomes a JS
        // concatenation such as "...&width=' + width + '&height=' + height + '...". simpleQuery is
        // false and addParams is empty here, so the harvester part is always present. The 22
        // parameters must stay in the order used by the call in the update function.
        return "function "
                + functionName
                + "(harvesterType,harvesterTypeRegex,harvesterTypeAttr,"
                + "harvesterAttrRegex,harvesterTypeInst,harvesterInstRegex,"
                + "serverNames,chartType,subQuery,showLabels,showTitle,showLegend,"
                + "showImage,"
                + "width,height,duration,startTime,endTime,logarithmicRangeAxis,"
                + "multipleRangeAxis,onlyNonZeroSeries,combinedPlot){\n" + "return '"
                + getChartImageSource(false, "",
                                      "' + encodeURIComponent(harvesterType) + '",
                                      "' + encodeURIComponent(harvesterTypeRegex) + '",
                                      "' + encodeURIComponent(harvesterTypeAttr) + '",
                                      "' + encodeURIComponent(harvesterAttrRegex) + '",
                                      "' + encodeURIComponent(harvesterTypeInst) + '",
                                      "' + encodeURIComponent(harvesterInstRegex) + '",
                                      "' + serverNames + '",
                                      "' + chartType + '",
                                      "' + encodeURIComponent(subQuery) + '",
                                      "' + showLabels + '",
                                      "' + showTitle + '",
                                      "' + showLegend + '",
                                      "' + showImage + '",
                                      "' + width + '",
                                      "' + height + '",
                                      "' + duration + '",
                                      "' + startTime + '",
                                      "' + endTime + '",
                                      "' + logarithmicRangeAxis + '",
                                      "' + multipleRangeAxis + '",
                                      "' + onlyNonZeroSeries + '",
                                      "' + combinedPlot + '")

                + "' + "

                + IMAGE_URL_UNIQUE_JS_PREFIX + ";\n" + "}\n";
    }

    /**
     * ************************************************************ Gets javascript
     * code for chart image source.
     * 
     * @param simpleQuery -
     *            True if only is getting servers/attributes and no sub-query,
     *            false otherwise.
     * @param additionalParams -
     *            additional parameters to pass to default reload parameters
     *******************************************************************
     */
    protected String getChartImageSource(boolean simpleQuery,
                                         String additionalParams) {
        // Field values are turned into text in the order of the full overload's parameters.
        // Booleans become "true" or "false".
        return getChartImageSource(simpleQuery,
                                   additionalParams,
                                   encodeQueryValue(harvesterType),
                                   encodeQueryValue(harvesterTypeRegex),
                                   encodeQueryValue(harvesterTypeAttr),
                                   encodeQueryValue(harvesterAttrRegex),
                                   encodeQueryValue(harvesterTypeInst),
                                   encodeQueryValue(harvesterInstRegex),
                                   serverNames,
                                   String.valueOf(chartType),
                                   encodeQueryValue(subQuery),
                                   String.valueOf(showLabels),
                                   String.valueOf(showTitle),
                                   String.valueOf(showLegend),
                                   String.valueOf(showImage),
                                   String.valueOf(width),
                                   String.valueOf(height),
                                   String.valueOf(duration),
                                   String.valueOf(startTime),
                                   String.valueOf(endTime),
                                   String.valueOf(logarithmicRangeAxis),
                                   String.valueOf(multipleRangeAxis),
                                   String.valueOf(onlyNonZeroSeries),
                                   String.valueOf(combinedPlot));
    }

    /**
     * ************************************************************ Gets chart
     * image source.
     * 
     * @param simpleQuery -
     *            True if only is getting servers/attributes and no sub-query,
     *            false otherwise.
     * @param addParams -
     *            additional parameters to pass to default reload parameters
     * @param harvesterType -
     *            harvester type.
     * @param harvesterTypeRegex -
     *            harvester type regex.
     * @param harvesterTypeAttr -
     *            harvester type attribute.
     * @param harvesterAttrRegex -
     *            harvester attribute regex.
     * @param harvesterTypeInst -
     *            harvester type instance.
     * @param harvesterInstRegex -
     *            harvester instance regex.
     * @param serverNames -
     *            server names.
     * @param chartType -
     *            chart type.
     * @param subQuery -
     *            sub-query.
     * @param showLabels -
     *            display labels.
     * @param showTitle -
     *            display Title.
     * @param showLegend -
     *            display Legend.
     * @param showImage -
     *            display Image.
     * @param width -
     *            chart width.
     * @param height -
     *            chart height.
     * @param duration -
     *            duration.
     * @param startTime -
     *            start time.
     * @param endTime -
     *            end time.
     * @param logYAxis -
     *            log y axis
     * @param multYAxis -
     *            mult y axis.
     * @param nonZero -
     *            only non-zero series.
     * @param combinedPlot -
     *            combined plot.
     *******************************************************************
     */
    protected String getChartImageSource(boolean simpleQuery,
                                         String addParams,
                                         String harvesterType,
                                         String harvesterTypeRegex,
                                         String harvesterTypeAttr,
                                         String harvesterAttrRegex,
                                         String harvesterTypeInst,
                                         String harvesterInstRegex,
                                         String serverNames,
                                         String chartType,
                                         String subQuery,
                                         String showLabels,
                                         String showTitle,
                                         String showLegend,
                                         String showImage,
                                         String width,
                                         String height,
                                         String duration,
                                         String startTime,
                                         String endTime,
                                         String logYAxis,
                                         String multYAxis,
                                         String nonZero,
                                         String combinedPlot) {

        // Each section ends with '&' so the next one can follow. The harvester part adds its own
        // trailing '&' only when it is present, so a simple query leaves no "&&". The keys written
        // here are the ones importData reads back, so renaming a key on one side breaks the round
        // trip.
        StringBuffer harvesterParams = new StringBuffer();

        // -- defaults to add
        if (!simpleQuery) {
            // if not only getting servers/attributes then add harvester query
            harvesterParams.append("type" + "=" + harvesterType
                    + "&" + "typeRegex" + "=" + harvesterTypeRegex
                    + "&" + "attr" + "=" + harvesterTypeAttr
                    + "&" + "attrRegex" + "=" + harvesterAttrRegex
                    + "&" + "inst" + "=" + harvesterTypeInst
                    + "&" + "instRegex" + "=" + harvesterInstRegex
                    + "&" + "subQuery" + "=" + subQuery
                    + "&");
        }
        // addParams is appended as given, and skipped when null or blank.
        if (addParams != null && addParams.trim().length() > 0) {
            harvesterParams.append(addParams + "&");
        }

        // get url to reload chart
        return "?command" + "=" + "zentaViaChart" + "&" +
                // -- display settings
                "showLabels" + "=" + showLabels
                + "&" + "showTitle" + "=" + showTitle
                + "&" + "showLegend" + "=" + showLegend
                + "&" + "showImage" + "=" + showImage
                + "&" +
                // -- query data
                harvesterParams.toString() +
                // -- dimension data
                "width" + "=" + width + "&" + "height" + "=" + height + "&" +
                // -- time related
                "duration" + "=" + duration + "&" + "startTime" + "=" + startTime
                + "&" + "endTime" + "=" + endTime + "&" +
                // -- yAxis
                "logYAxis" + "=" + logYAxis
                + "&" + "multYAxis" + "=" + multYAxis
                + "&" + "nonZero" + "=" + nonZero
                + "&" +
                // -- servers
                "servers" + "=" + serverNames
                + "&" +
                // -- combined plot
                "combinedPlot" + "=" + combinedPlot + "&" +
                // -- chart type
                "chartType" + "=" + chartType;
    }

    /**
     * ************************************************************ Loads time chart
     * with server instance settings.
     * 
     *******************************************************************
     */
    public void importData(HttpServletRequest request)
            throws ZentaViaServiceException {
        // get type inputs
        harvesterType = request.getParameter("type");

        // get server names
        serverNames = getMultiSelectParamValue(request, "servers");

        // get multiselect parameter value
        harvesterTypeAttr = getMultiSelectParamValue(request,
                                                     "attr");

        // get multiselect parameter value
        harvesterTypeInst = getMultiSelectParamValue(request,
                                                     "inst");
        // instanceChart is only ever set to true here. With no instance, "None" or a blank value,
        // it keeps its previous value.
        if (harvesterTypeInst != null
                && !harvesterTypeInst.equals("None")
                && harvesterTypeInst.trim().length() > 0) {
            instanceChart = true;
        }

        // get sub-query parameter
        String param = request.getParameter("subQuery");
        // The sub-query and the three regex values are replaced only when non-blank. An absent
        // parameter keeps the previous value rather than clearing it.
        if (param != null && param.trim().length() > 0) {
            subQuery = param;
        }

        // get type regex parameter
        param = request.getParameter("typeRegex");
        if (param != null && param.trim().length() > 0) {
            harvesterTypeRegex = param;
        }

        // get attribute regex parameter
        param = request.getParameter("attrRegex");
        if (param != null && param.trim().length() > 0) {
            harvesterAttrRegex = param;
        }

        // get instance regex parameter
        param = request.getParameter("instRegex");
        if (param != null && param.trim().length() > 0) {
            harvesterInstRegex = param;
        }

        // get period settings
        try {
            param = request.getParameter("startTime");
            // A blank value or -1 leaves startTime as it was. A whole number is read as epoch
            // milliseconds. Anything else must match dd-MM-yyyy HH:mm:ss in the default time zone,
            // using a fresh formatter on each call. The untrimmed text is parsed, so a number with
            // a trailing space goes to the date pattern.
            if (param != null
                    && param.trim().length() > 0
                    && !param.trim().equals("-1")) {
                try {
                    startTime = Long.parseLong(param);
                } catch (NumberFormatException nfe) {
                    // fall back to date format
                    startTime = new SimpleDateFormat(
                                                     "dd-MM-yyyy HH:mm:ss")
                            .parse(param).getTime();
                }
            }
            param = request.getParameter("endTime");
            if (param != null
                    && param.trim().length() > 0
                    && !param.trim().equals("-1")) {
                try {
                    endTime = Long.parseLong(param);
                } catch (NumberFormatException nfe) {
                    endTime = new SimpleDateFormat(
                                                   "dd-MM-yyyy HH:mm:ss")
                            .parse(param).getTime();
                }
            }
        } catch (ParseException pe) {
            // Both date failures surface as ZentaViaServiceException carrying the parse message. A
            // non-numeric width, height or chart type further down throws NumberFormatException
            // instead.
            throw new ZentaViaServiceException(pe.getMessage(), pe);
        }

        // get duration inputs
        duration = getTimeInMillisec(request, "duration");

        // set reload to get time to reload the chart
        reload = (int) getTimeInMillisec(request, "reload");

        // set duration to -2 to indicate that the end and start should be
        // used
        if (startTime != -1 && endTime != -1) {
            // Setting -2 overrides whatever duration was parsed above whenever both ends are set.
            // Blank time parameters leave the fields unchanged, so start and end values from an
            // earlier import also force -2. The reload value above is the millisecond count cut to
            // int; "1 day" gives 86,400,000, which fits.
            duration = -2;
        }
        // get width and height
        param = request.getParameter("width");
        // Width, height and chart type keep their previous values when absent.
        if (param != null && param.trim().length() > 0) {
            width = Integer.parseInt(param);
        }
        param = request.getParameter("height");
        if (param != null && param.trim().length() > 0) {
            height = Integer.parseInt(param);
        }

        // get show settings
        param = request.getParameter("showLabels");
        // Unlike the numeric settings, an absent or blank flag resets to false.
        // Boolean.parseBoolean gives true only for "true" in any letter case.
        if (param != null && param.trim().length() > 0) {
            showLabels = Boolean.parseBoolean(param);
        } else {
            showLabels = false;
        }
        param = request.getParameter("combinedPlot");
        if (param != null && param.trim().length() > 0) {
            combinedPlot = Boolean.parseBoolean(param);
        } else {
            combinedPlot = false;
        }
        param = request.getParameter("showTitle");
        if (param != null && param.trim().length() > 0) {
            showTitle = Boolean.parseBoolean(param);
        } else {
            showTitle = false;
        }
        param = request.getParameter("showLegend");
        if (param != null && param.trim().length() > 0) {
            showLegend = Boolean.parseBoolean(param);
        } else {
            showLegend = false;
        }
        param = request.getParameter("showImage");
        if (param != null && param.trim().length() > 0) {
            showImage = Boolean.parseBoolean(param);
        } else {
            showImage = false;
        }

        // get chart type setting
        param = request.getParameter("chartType");
        if (param != null && param.trim().length() > 0) {
            chartType = Integer.parseInt(param);
        }

        // get log and multiple y axis setting
        param = request.getParameter("logYAxis");
        if (param != null && param.trim().length() > 0) {
            logarithmicRangeAxis = Boolean.parseBoolean(param);
        } else {
            logarithmicRangeAxis = false;
        }
        param = request.getParameter("multYAxis");
        if (param != null && param.trim().length() > 0) {
            multipleRangeAxis = Boolean.parseBoolean(param);
        } else {
            multipleRangeAxis = false;
        }

        // get non-zero series
        param = request.getParameter("nonZero");
        if (param != null && param.trim().length() > 0) {
            onlyNonZeroSeries = Boolean.parseBoolean(param);
        } else {
            onlyNonZeroSeries = false;
        }
    }

    /* UTILITIES */
    /**
     * ************************************************** Gets numeric value of
     * duration string.
     * 
     * @param durationStr -
     *            duration string to parse and determine value.
     * @param label -
     *            label within duration to remove before parsing value.
     ***************************************************************************
     */
    protected long getDurationValue(String durationStr, String label) {
        // Precondition: label occurs in durationStr; otherwise indexOf gives -1 and substring
        // throws. The text before the label must be a whole number: "5 MIN" gives 5, while "1.5
        // HOUR" throws NumberFormatException.
        return Long.parseLong(durationStr.substring(0,
                                                    durationStr
                                                            .indexOf(label)).trim());
    }

    /**
     * ************************************************** Gets multiselect
     * parameter value. Several values are joined into a quoted list; a missing
     * or blank value gives "None".
     * 
     * @param request -
     *            servlet request.
     * @param key -
     *            parameter name.
     ***************************************************************************
     */
    protected String getMultiSelectParamValue(HttpServletRequest request,
                                              String key) {
        String value = null;
        String[] valueArr = request.getParameterValues(key);
        if (valueArr == null || valueArr.length == 0) {
            value = request.getParameter(key);
        } else if (valueArr.length == 1) {
            value = valueArr[0];
        } else {
            // Several values become a bracketed list of quoted values: servers=a plus servers=b
            // gives "['a' , 'b']". Values are inserted as they are.
            value = "[";
            for (int i = 0; i < valueArr.length; i++) {
                value += "'" + valueArr[i] + "'";
                if (i < valueArr.length - 1) {
                    value += " , ";
                }
            }
            value += "]";
        }
        // Missing, empty or all-space input gives "None", which importData treats as no instance
        // selection.
        if (value == null || value.trim().length() == 0) {
            value = "None";
        }

        return value;
    }

    /**
     * ****************************************************** Gets time in
     * millisecond from the given string. If not given then 90000 is returned.
     * The value is either a number of milliseconds or a number followed by a
     * unit (e.g. 5 min, 2 hour, 1 day).
     * 
     * @param request -
     *            servlet request.
     * @param inputKey -
     *            key to search for within the request
     **********************************************************************************
     */
    protected long getTimeInMillisec(HttpServletRequest request,
                                     String inputKey) {
        // 90000 ms is returned when the parameter is absent or blank. It is also returned when the
        // text has no recognised unit, e.g. "5 weeks".
        long time = 90000;
        String timeStr = request.getParameter(inputKey);
        if (timeStr != null && timeStr.trim().length() > 0) {
            try {
                // A plain number is taken as milliseconds, so "-1" stays -1.
                time = Long.parseLong(timeStr);
            } catch (NumberFormatException nfe) {
                // Upper-casing lets "min", "Min" and "MIN" match alike. The first unit found in
                // this order wins.
                timeStr = timeStr.toUpperCase();
                if (timeStr.indexOf("MIN") != -1) {
                    time = getDurationValue(timeStr, "MIN") * 60 * 1000;
                } else if (timeStr.indexOf("SEC") != -1) {
                    time = getDurationValue(timeStr, "SEC") * 1000;
                } else if (timeStr.indexOf("MILLI") != -1) {
                    time = getDurationValue(timeStr, "MILLI");
                } else if (timeStr.indexOf("DAY") != -1) {
                    // getDurationValue returns long, so the whole product is computed in long. "30
                    // day" gives 2,592,000,000 ms, which is more than an int can hold.
                    time = getDurationValue(timeStr, "DAY") * 24 * 60 * 60 * 1000;
                } else if (timeStr.indexOf("HR") != -1) {
                    // HR and HOUR are separate checks because "HOUR" does not contain "HR". "2
                    // hour" gives 7,200,000.
                    time = getDurationValue(timeStr, "HR") * 60 * 60 * 1000;
                } else if (timeStr.indexOf("HOUR") != -1) {
                    time = getDurationValue(timeStr, "HOUR") * 60 * 60 * 1000;
                }
            }
        }
        return time;
    }

    /**
     * ************************************************** Gets simple MBean type
     * name.
     **************************************************************************
     */
    public String getSimpleMBeanType() {
        return new WLSTUtil().getSimpleTypeName(getHarvesterType());
    }
}
