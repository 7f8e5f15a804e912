/*
 * Collects the shared literals of the web layer: request command names and parameter keys, HTML
 * class and style strings, image and script URLs under the webapp's file directories, chart and
 * monitor settings, and tooltip text. It extends WLSTConstants, so an implementing class sees both
 * sets of names unqualified. Most values are built by concatenation from a few roots
 * (ZENTAVIA_HTML_DIR, ZENTAVIA_JAVA_SCRIPTS_DIR, HREF_COMMAND, ZENTAVIA), so changing a root
 * changes every string derived from it. The arrays, the trees map and EDIT_CENTER_TOOLTIP are not
 * compile-time constants. The arrays and the map are mutable objects shared by every user.
 */
package zentavia.framework;

import java.util.HashMap;
import java.util.Map;

import zentavia.wlst.WLSTConstants;

/**
 * Every field here is implicitly public, static and final, whatever modifiers are written. String
 * and int fields with constant initializers are compile-time constants, which Java copies into
 * each class that uses them. After changing one of those values, recompile the users as well, or
 * they keep the old value.
 */
public interface FrameworkConstants
extends WLSTConstants
{
	/**
	 * Major and minor parts are kept as separate ints. How they are joined for display is left to
	 * the code that reads them.
	 */
	public static final int    ZENTAVIA_MAJOR_VERSION    = 0;
	public static final int    ZENTAVIA_MINOR_VERSION    = 60;
	/**
	 * The leading slash makes this an absolute path rather than one relative to a package or
	 * directory.
	 */
	public static final String ZENTAVIA_PROPERTIES_FILE  = "/zentavia.properties";
	/**
	 * Same literal as ZENTAVIA_CONTEXT, "zentavia". The two are separate constants, so changing one does
	 * not change the other.
	 */
	public static final String ZENTAVIA_CONTEXT_ROOT    = "zentavia";
	public static final String ZENTAVIA_PROPERTY_VERSION_CHANGE_INFO = "version.change.info";
	public static final String ZENTAVIA_PROPERTY_BUILD_TIME = "build.time";
	
	/**
	 * Also feeds EDIT_CENTER_TOOLTIP, where it paints the placeholder characters that replace
	 * spaces. Changing this colour changes how that tooltip looks.
	 */
	public static final String ZENTAVIA_BACKGROUND_COLOR = "#F9FBFD";

	public static final int    ZENTAVIA_FIND_VALUE_NUM_CHARS = 50;

	/**
	 * Root of ZENTAVIA_IMAGE_DIR, and through it of every image URL and of
	 * ZENTAVIA_TREE_CHILD_INDENTATION.
	 */
	public static final String ZENTAVIA_HTML_DIR = "/zentavia/files/html";
	/**
	 * Root of every script URL and of the menu theme directory and CSS. For example,
	 * ZENTAVIA_FILTER_SCRIPT becomes "/zentavia/files/javascripts/filter/filter.js".
	 */
	public static final String ZENTAVIA_JAVA_SCRIPTS_DIR = "/zentavia/files/javascripts";
	/**
	 * Unlike the HTML and JavaScript directories, this path has no "/zentavia" prefix.
	 */
	public static final String ZENTAVIA_WLST_SCRIPTS_DIR = "/files/wlstscripts";
	
	/**
	 * Every image URL below is built from this, e.g. "/zentavia/files/html/img/tabs/bluetab.jpg".
	 */
	public static final String ZENTAVIA_IMAGE_DIR = ZENTAVIA_HTML_DIR + "/img";
	
	/**
	 * Values for HTML class attributes. Any style rule or script that selects on one of these
	 * names must be renamed along with it.
	 */
	public static final String ZENTAVIA_WIDGET_TABLE_CLASS = "widget";

	public static final String ZENTAVIA_CHART_CUSTOMIZE_TABLE_CLASS = "chartCustomize";
	public static final String ZENTAVIA_CHART_CUSTOMIZE_TABLE_HEADER_CLASS = "chartCustomizeHeader";
	public static final String ZENTAVIA_CHART_CUSTOMIZE_SUMMARY_PARAGRAPH_CLASS = "summaryChartCustomize";
	public static final String ZENTAVIA_CHART_ANCHOR_CLASS = "chart";
	public static final String ZENTAVIA_CHART_ACTION_MENU_ANCHOR_CLASS = "chartMenu";
	public static final String ZENTAVIA_CHART_ANCHOR_TEXT_CLASS = "chartText";
	public static final String ZENTAVIA_CHART_SPAN_CLASS = "chartSpan";
	public static final String ZENTAVIA_CHART_TITLE_SPAN_CLASS = "chartTitleSpan";
	public static final String ZENTAVIA_CHART_SUBMIT_REFRESH_CLASS = "chartSubmit";
	public static final String ZENTAVIA_CHART_INPUT_TITLE_CLASS = "chartInputTitle";
	
	/**
	 * These dimension strings carry their CSS unit, so they can go straight into a style or size
	 * attribute without appending "px".
	 */
	public static final String ZENTAVIA_TAB_IMAGE_HEIGHT = "15px";
	public static final String ZENTAVIA_TAB_IMAGE_WIDTH = "97px";
	public static final String ZENTAVIA_ROUND_BUTTON_IMAGE_HEIGHT = "12px";
	public static final String ZENTAVIA_ROUND_BUTTON_IMAGE_WIDTH = "13px";
	public static final String ZENTAVIA_TAB_IMAGE_SHORT_WIDTH = "30px";
	public static final String ZENTAVIA_TAB_LEFT_MARGIN = "0px";
	public static final String ZENTAVIA_BLUE_TAB_IMAGE_URL = ZENTAVIA_IMAGE_DIR + "/tabs/bluetab.jpg";
	public static final String ZENTAVIA_SHORT_BLUE_TAB_IMAGE_URL = ZENTAVIA_IMAGE_DIR + "/tabs/shortbluetab.jpg";
	public static final String ZENTAVIA_AQUA_BLUE_TAB_IMAGE_URL = ZENTAVIA_IMAGE_DIR + "/tabs/aquaBlueTab.jpg";
	public static final String ZENTAVIA_RED_TAB_IMAGE_URL = ZENTAVIA_IMAGE_DIR + "/tabs/redtab.jpg";
	public static final String ZENTAVIA_SILVER_TAB_IMAGE_URL = ZENTAVIA_IMAGE_DIR + "/tabs/silvertab.jpg";
	public static final String ZENTAVIA_SHORT_SILVER_TAB_IMAGE_URL = ZENTAVIA_IMAGE_DIR + "/tabs/shortsilvertab.jpg";
	public static final String ZENTAVIA_BLUE_TAB_OVER_IMAGE_URL = ZENTAVIA_IMAGE_DIR + "/tabs/bluetabover.jpg";
	
	public static final String ZENTAVIA_AQUA_BUTTON_IMAGE_URL = ZENTAVIA_IMAGE_DIR + "/button/aqua.jpg";
	/**
	 * The ".GIF" and ".JPG" extensions here are upper case, unlike the others. On a case-sensitive
	 * file system the URL must match the file name's case exactly.
	 */
	public static final String ZENTAVIA_AQUA_SILVER_BUTTON_IMAGE_URL = ZENTAVIA_IMAGE_DIR + "/button/aqua_silver.GIF";
	public static final String ZENTAVIA_AQUA_SQUARE_BUTTON_IMAGE_URL = ZENTAVIA_IMAGE_DIR + "/button/aqua_square.JPG";
	public static final String ZENTAVIA_ROUND_BUTTON_IMAGE_URL = ZENTAVIA_IMAGE_DIR + "/button/round.jpg";
	public static final String ZENTAVIA_AQUA_GREEN_ROUND_BUTTON_IMAGE_URL = ZENTAVIA_IMAGE_DIR + "/button/greenRound.jpg";
	public static final String ZENTAVIA_AQUA_GREEN_ROUND_BUTTON_AQUA_BG_IMAGE_URL = ZENTAVIA_IMAGE_DIR + "/button/greenRound_aqua_bg.jpg";

	public static final String ZENTAVIA_STRIP_BG_IMAGE_URL = ZENTAVIA_IMAGE_DIR + "/background/strip.jpg";
	public static final String ZENTAVIA_BLUE_STRIP_BG_IMAGE_URL = ZENTAVIA_IMAGE_DIR + "/background/blueStrip.jpg";
	public static final String ZENTAVIA_BLUE_BG_IMAGE_URL = ZENTAVIA_IMAGE_DIR + "/background/blue.jpg";
	public static final String ZENTAVIA_SILVER_BG_IMAGE_URL = ZENTAVIA_IMAGE_DIR + "/background/silver.gif";
	public static final String ZENTAVIA_GRADIENT_BG_IMAGE_URL = ZENTAVIA_IMAGE_DIR + "/background/gradient.jpg";
	public static final String ZENTAVIA_BLUE_GRADIENT_BG_IMAGE_URL = ZENTAVIA_IMAGE_DIR + "/background/gradient-blue.gif";
	public static final String ZENTAVIA_BLUE_AQUA_BG_IMAGE_URL = ZENTAVIA_IMAGE_DIR + "/background/blueAqua.gif";

	public static final String ZENTAVIA_ARROW_TOOLTIP_IMAGE_URL = ZENTAVIA_IMAGE_DIR + "/tooltip/arrow2.gif";
	/**
	 * Also used as the background image inside ZENTAVIA_TREE_CHILD_INDENTATION.
	 */
	public static final String ZENTAVIA_NAVIGATION_COLUMN_IMAGE_URL = ZENTAVIA_IMAGE_DIR + "/navigation/column.jpg";
	public static final String ZENTAVIA_NAVIGATION_BAR_IMAGE_URL = ZENTAVIA_IMAGE_DIR + "/navigation/bar.jpg";
	public static final String ZENTAVIA_NAVIGATION_RIGHT_IMAGE_URL = ZENTAVIA_IMAGE_DIR + "/navigation/right.jpg";

	/**
	 * The array reference is final, but its elements are not. Assigning to an element changes it
	 * for every user of the array. The two entries are listed with common.js before actb.js.
	 */
	public static final String[] ZENTAVIA_AUTO_COMPLETE_SCRIPTS = {ZENTAVIA_JAVA_SCRIPTS_DIR + "/autocomplete/common.js",
		                                                        ZENTAVIA_JAVA_SCRIPTS_DIR + "/autocomplete/actb.js"};
	public static final String ZENTAVIA_CHAINED_SELECT_SCRIPT = ZENTAVIA_JAVA_SCRIPTS_DIR + "/chainedselects/chainedselects.js";
	public static final String ZENTAVIA_FILTER_SCRIPT = ZENTAVIA_JAVA_SCRIPTS_DIR + "/filter/filter.js";
	public static final String ZENTAVIA_MENU_SCRIPT = ZENTAVIA_JAVA_SCRIPTS_DIR + "/jsdomenubar111/jsdomenu.js";
	public static final String ZENTAVIA_MENUBAR_SCRIPT = ZENTAVIA_JAVA_SCRIPTS_DIR + "/jsdomenubar111/jsdomenubar.js";
	/**
	 * JavaScript call text, not a URL. It names a function that the page must already have
	 * defined, so it only works once the menu scripts above are loaded.
	 */
	public static final String ZENTAVIA_MENUBAR_ONLOAD_COMMAND = "initjsDOMenu()";
	public static final String ZENTAVIA_XP_THEME_DIR = ZENTAVIA_JAVA_SCRIPTS_DIR + "/jsdomenubar111/themes/office_xp";
	public static final String ZENTAVIA_XP_THEME_CSS = ZENTAVIA_XP_THEME_DIR + "/office_xp.css";
	public static final String ZENTAVIA_TOOLTIP_SCRIPT = ZENTAVIA_JAVA_SCRIPTS_DIR + "/tooltip/tooltip.js";
	public static final String ZENTAVIA_DRAG_SCRIPT = ZENTAVIA_JAVA_SCRIPTS_DIR + "/drag/drag.js";
	public static final String ZENTAVIA_DATE_TIME_PICKER_SCRIPT = ZENTAVIA_JAVA_SCRIPTS_DIR + "/datetime/datetimepicker.js";

	/**
	 * Starts a query string. Each HREF_COMMAND_* value appends a command to it as written; for
	 * example, HREF_COMMAND_LS becomes "?command=ls()".
	 */
	public static final String HREF_COMMAND = "?command=";
	/**
	 * Used as the "On" and "Off" parameter values in the show-manual-tooltip links below.
	 */
	public static final String ZENTAVIA_ON = "On";
	public static final String ZENTAVIA_OFF = "Off";
	/**
	 * Same text as the parameter name inside HREF_COMMAND, but written as its own literal.
	 * Changing one does not change the other.
	 */
	public static final String COMMAND = "command";
	/**
	 * Camel-case prefix for most command names below. It differs from ZENTAVIA_CONTEXT
	 * ("zentavia") only in case, and String comparison is case-sensitive.
	 */
	public static final String ZENTAVIA = "zentaVia";
	/**
	 * Reused by HREF_COMMAND_WLST and by the manual-tooltip links.
	 */
	public static final String WLST = "wlst()";
	public static final String ZENTAVIA_CONTEXT = "zentavia";
	public static final String ZENTAVIA_SCRIPT = "script";
	public static final String ZENTAVIA_SCRIPT_PARAM_SCRIPTS = "scripts";
	public static final String ZENTAVIA_SCRIPT_PARAM_FUNCTION = "function";
	/**
	 * ZENTAVIA_WLDF_PROPERTY_* and ZENTAVIA_COMMON_PROPERTY_TARGET_NAME all begin with this string.
	 * Renaming it separates them from this prefix unless they are renamed as well.
	 */
	public static final String ZENTAVIA_SCRIPT_FUNCTION_SYSTEM_PROPERTY_NAME_STARTS_WITH = "zentavia.script.sys.prop";
	/**
	 * These hold the same text as ZENTAVIA_SET_PARAM_ATTR_NAME and ZENTAVIA_SET_PARAM_ATTR_VALUE,
	 * but as separate literals, so the pairs can drift apart.
	 */
	public static final String EDIT_FORM_SINGLE_SET_ATTR_NAME_PARAM = "attrName";
	public static final String EDIT_FORM_SINGLE_SET_ATTR_VALUE_PARAM = "attrValue";
	/**
	 * Only the prefixes are fixed here, each ending in an underscore. What follows the underscore
	 * is decided by the code that builds and reads the form.
	 */
	public static final String EDIT_FORM_ATTR_NAME_PARAM_PREFIX = "attrName_";
	public static final String EDIT_FORM_ATTR_OLD_VALUE_PARAM_PREFIX = "attrOldValue_";
	public static final String EDIT_FORM_ATTR_NEW_VALUE_PARAM_PREFIX = "attrNewValue_";
	public static final String EDIT_FORM_PARENT_DIR = "parentDir";
	public static final String EDIT_FORM_SIBLINGS = "siblings";
	public static final String EDIT_FORM_UPDATE_SIBLINGS = "updateSiblings";
	/**
	 * The codes start at 0. ZENTAVIA_TOOLTIP_TYPES lists them in order, so each element equals its
	 * own index.
	 */
	public static final int    ZENTAVIA_TOOLTIP_REGULAR = 0;
	public static final int    ZENTAVIA_TOOLTIP_AUTO_COMPLETE = 1;
	public static final int[]  ZENTAVIA_TOOLTIP_TYPES = {ZENTAVIA_TOOLTIP_REGULAR, ZENTAVIA_TOOLTIP_AUTO_COMPLETE};
	public static final String ZENTAVIA_LS_PARAM_SHOW_MANUAL_TOOLTIP = "showManualTooltip";
	/**
	 * Resolves to "?command=wlst()&showManualTooltip=On". The OFF link on the next line ends in
	 * "=Off".
	 */
	public static final String ZENTAVIA_LS_PARAM_SHOW_MANUAL_TOOLTIP_ON_COMMAND = HREF_COMMAND + WLST + "&" + ZENTAVIA_LS_PARAM_SHOW_MANUAL_TOOLTIP + "=" + ZENTAVIA_ON;
	public static final String ZENTAVIA_LS_PARAM_SHOW_MANUAL_TOOLTIP_OFF_COMMAND = HREF_COMMAND + WLST + "&" + ZENTAVIA_LS_PARAM_SHOW_MANUAL_TOOLTIP + "=" + ZENTAVIA_OFF;

	/**
	 * Relative paths with no leading slash, unlike the webapp file directories above.
	 */
	public static final String ZENTAVIA_COMMON_SCRIPT       = "zentavia/ZentaVia.py";
	public static final String ZENTAVIA_WLDF_SCRIPT         = "zentavia/wldf/WLDF.py";
	public static final String ZENTAVIA_ACCESOR_SCRIPT      = "zentavia/wldf/Accessor.py";

	/**
	 * Order is common, WLDF, accessor. Code that walks the array gets them in that order, and its
	 * elements can be reassigned like those of any array.
	 */
	public static final String[] ZENTAVIA_SCRIPTS = {ZENTAVIA_COMMON_SCRIPT, ZENTAVIA_WLDF_SCRIPT, ZENTAVIA_ACCESOR_SCRIPT};
	
	public static final String ZENTAVIA_CHART_PANEL = "zentaViaChartPanel";
	public static final String ZENTAVIA_CHART_SUBMIT_SUMMARY_BY_TYPE = "smByType";
	public static final String ZENTAVIA_CHART_PARAM_SUMMARY_HARVESTER_TYPES = "smHvTypes";
	public static final String ZENTAVIA_CHART_SUMMARY_PARAM_COLUMNS = "smCols";
	public static final String ZENTAVIA_CHART = "zentaViaChart";
	public static final int    ZENTAVIA_CHART_DEFAULT_SUMMARY_COLUMNS = 2;
	/**
	 * 1000 * 60 * 5 = 300000 milliseconds, which is five minutes. The product is folded at compile
	 * time and fits easily in an int.
	 */
	public static final int    ZENTAVIA_CHART_DEFAULT_RELOAD_MILLISEC = 1000 * 60 * 5;
	/**
	 * Plain ints with no unit attached, unlike the "px" strings used for tab images.
	 */
	public static final int    ZENTAVIA_CHART_WIDTH = 600;
	public static final int    ZENTAVIA_CHART_HEIGHT = 400;

	public static final String ZENTAVIA_CHART_PARAM_HARVESTER_SERVER_NAMES = "servers";
	public static final String ZENTAVIA_CHART_PARAM_HARVESTER_TYPE = "type";
	public static final String ZENTAVIA_CHART_PARAM_HARVESTER_TYPE_ATTR = "attr";
	public static final String ZENTAVIA_CHART_PARAM_HARVESTER_TYPE_INST = "inst";
	/**
	 * Evaluates to "typeRegex", the same string as ZENTAVIA_MONITOR_PARAM_IMG_TYPE_REGEX.
	 */
	public static final String ZENTAVIA_CHART_PARAM_HARVESTER_TYPE_REGEX = ZENTAVIA_CHART_PARAM_HARVESTER_TYPE + "Regex";
	/**
	 * The same strings as ZENTAVIA_MONITOR_PARAM_IMG_ATTRIBUTE_REGEX and _INSTANCE_REGEX.
	 */
	public static final String ZENTAVIA_CHART_PARAM_HARVESTER_ATTR_REGEX = "attrRegex";
	public static final String ZENTAVIA_CHART_PARAM_HARVESTER_INST_REGEX = "instRegex";
	public static final String ZENTAVIA_CHART_PARAM_HARVESTER_SUB_QUERY  = "subQuery";
	/**
	 * "startTime" and "endTime" are also the values of ZENTAVIA_MONITOR_PARAM_HARVESTER_START_TIME
	 * and _END_TIME. The two groups share parameter names but are separate literals.
	 */
	public static final String ZENTAVIA_CHART_PARAM_HARVESTER_START_TIME = "startTime";
	public static final String ZENTAVIA_CHART_PARAM_HARVESTER_END_TIME   = "endTime";
	public static final String ZENTAVIA_CHART_PARAM_HARVESTER_DURATION   = "duration";
	public static final String ZENTAVIA_CHART_PARAM_WIDTH = "width";
	public static final String ZENTAVIA_CHART_PARAM_HEIGHT = "height";
	public static final String ZENTAVIA_CHART_PARAM_RELOAD = "reload";
	/**
	 * A SimpleDateFormat pattern: dd is day of month, MM is month, yyyy is year, HH is hour 0–23,
	 * mm is minutes and ss is seconds. Swapping the case of MM or HH changes the meaning.
	 */
	public static final String ZENTAVIA_CHART_DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";
	public static final String ZENTAVIA_CHART_LOGARITHMIC_Y_AXIS = "logYAxis";
	public static final String ZENTAVIA_CHART_MULTIPLE_Y_AXIS = "multYAxis";
	/**
	 * "nonZero", "showLabels" and "showTitle" are also used by the monitor group below, so a
	 * request parameter of that name matches both groups.
	 */
	public static final String ZENTAVIA_CHART_ONLY_NON_ZERO_SERIES = "nonZero";
	public static final String ZENTAVIA_CHART_SHOW_LABELS = "showLabels";
	public static final String ZENTAVIA_CHART_SHOW_LEGEND   = "showLegend";
	public static final String ZENTAVIA_CHART_SHOW_IMAGE   = "showImage";
	public static final String ZENTAVIA_CHART_COMBINED_PLOT   = "combinedPlot";
	public static final String ZENTAVIA_CHART_SHOW_TITLE = "showTitle";
	public static final String ZENTAVIA_CHART_TYPE = "chartType";
	/**
	 * The codes are 0, 1 and 2. ZENTAVIA_CHART_DELTA_TYPES lists them in that order, so element i
	 * holds i.
	 */
	public static final int ZENTAVIA_CHART_REGULAR_DELTA_TYPE = 0;
	public static final int ZENTAVIA_CHART_REGULAR_TYPE = 1;
	public static final int ZENTAVIA_CHART_DELTA_TYPE = 2;
	public static final int[] ZENTAVIA_CHART_DELTA_TYPES = {ZENTAVIA_CHART_REGULAR_DELTA_TYPE, ZENTAVIA_CHART_REGULAR_TYPE, ZENTAVIA_CHART_DELTA_TYPE};

	public static final String ZENTAVIA_COMMON_FUNCTION_ADD_TARGET = "addTarget";
	public static final String ZENTAVIA_COMMON_FUNCTION_REMOVE_TARGET = "removeTarget";
	/**
	 * Fixed text passed in place of a target name. It is upper case and differs from the function
	 * names just above.
	 */
	public static final String ZENTAVIA_COMMON_ADD_ALL_TARGET_VALUE = "ZENTAVIA_ADD_ALL_TARGET";
	public static final String ZENTAVIA_COMMON_REMOVE_ALL_TARGET_VALUE = "ZENTAVIA_REMOVE_ALL_TARGET";

	/**
	 * Each is a parenthesised constructor call. Appending "." and one of the function names below
	 * would give a call expression on a new object, such as (WLDF()).createOrLoadResource.
	 */
	public static final String ZENTAVIA_NEW_WLDF_OBJECT                    = "(WLDF())";
	public static final String ZENTAVIA_NEW_ZENTAVIA_OBJECT                = "(ZentaVia())";
	public static final String ZENTAVIA_NEW_ACCESSOR_OBJECT             = "(Accessor())";
	public static final String ZENTAVIA_WLDF_FUNCTION_CREATE_OR_LOAD_RESOURCE = "createOrLoadResource";
	public static final String ZENTAVIA_WLDF_SYSTEM_RESOURCE                     = "createdByZentaVia";
	public static final String ZENTAVIA_WLDF_FUNCTION_ADD_HARVESTER_TYPE        = "addHarvesterType";
	public static final String ZENTAVIA_WLDF_FUNCTION_REMOVE_HARVESTER_TYPE     = "removeHarvesterType";
	public static final String ZENTAVIA_WLDF_FUNCTION_ADD_HARVESTER_TYPES_AND_ATTRIBUTE = "addHarvesterTypesAndAttribute";
	public static final String ZENTAVIA_WLDF_FUNCTION_REMOVE_HARVESTER_ATTRIBUTE = "removeHarvesterAttribute";
	/**
	 * The property names in this group all begin with
	 * ZENTAVIA_SCRIPT_FUNCTION_SYSTEM_PROPERTY_NAME_STARTS_WITH.
	 */
	public static final String ZENTAVIA_WLDF_PROPERTY_RESOURCE_NAME      = "zentavia.script.sys.prop.resource.name";
	public static final String ZENTAVIA_WLDF_PROPERTY_HARVESTER_TYPE_NAME = "zentavia.script.sys.prop.harvester.type.name";
	public static final String ZENTAVIA_WLDF_PROPERTY_HARVESTER_TYPES_ATTRS_DICTIONARY = "zentavia.script.sys.prop.harvester.types.attrs.dictionary";

	public static final String ZENTAVIA_COMMON_PROPERTY_TARGET_NAME = "zentavia.script.sys.prop.target.name";

	public static final String ZENTAVIA_SET                 = "zentaViaSet";
	public static final String ZENTAVIA_SET_PARAM_ATTR_VALUE = "attrValue";
	public static final String ZENTAVIA_SET_PARAM_ATTR_NAME  = "attrName";
	/**
	 * A literal that happens to start with "zentaVia". Unlike the commands built from ZENTAVIA
	 * further down, it does not follow changes to that constant.
	 */
	public static final String ZENTAVIA_CONNECT             = "zentaViaConnect";
	/**
	 * A command expression that ends in "()". HREF_COMMAND_DISCONNECT reuses it, giving
	 * "?command=disconnect()".
	 */
	public static final String ZENTAVIA_DISCONNECT          = "disconnect()";
	/**
	 * Built on ZENTAVIA, so the value is "zentaViaNewConnect". The same "zentaVia" prefix applies to the
	 * following command names.
	 */
	public static final String ZENTAVIA_NEW_CONNECT = ZENTAVIA + "NewConnect";
	public static final String ZENTAVIA_CLEAR_HISTORY = ZENTAVIA + "ClearHistory";
	public static final String ZENTAVIA_HISTORY_DETAIL = ZENTAVIA + "HistoryDetail";
	public static final String ZENTAVIA_HISTORY = ZENTAVIA + "History";
	public static final String ZENTAVIA_ABOUT = ZENTAVIA + "About";
	public static final String ZENTAVIA_GET_CMD_FORM = ZENTAVIA + "GetCmdForm";
	public static final String ZENTAVIA_CMD_SIGNATURE_PARAM = ZENTAVIA + "CmdSignatureParam";
	public static final String ZENTAVIA_EXEC_CMD_FORM = ZENTAVIA + "ExecCmdForm";
	/**
	 * Has no "zentaVia" prefix, unlike the command names around it.
	 */
	public static final String ZENTAVIA_EXEC_CMD_NAME_PARAM = "commandName";
	public static final String ZENTAVIA_LS_C_HAS_CHILDRENS_ON = ZENTAVIA + "LsCHasChildrensOn";
	public static final String ZENTAVIA_LS_C_HAS_CHILRENS_PARAM_RECURSE_DEPTH = "recurseDepth";
	/**
	 * Odd and even colours alternate by depth. FIRST and SECOND refer to them, so changing ODD or
	 * EVEN also changes the first or second depth colour. THIRD to FIFTH are independent literals.
	 */
	public static final String ZENTAVIA_LS_RECURSE_ODD_DEPTH_COLOR = "green";
	public static final String ZENTAVIA_LS_RECURSE_EVEN_DEPTH_COLOR = "orangered";
	public static final String ZENTAVIA_LS_RECURSE_FIRST_DEPTH_COLOR = ZENTAVIA_LS_RECURSE_ODD_DEPTH_COLOR;
	public static final String ZENTAVIA_LS_RECURSE_SECOND_DEPTH_COLOR = ZENTAVIA_LS_RECURSE_EVEN_DEPTH_COLOR;
	public static final String ZENTAVIA_LS_RECURSE_THIRD_DEPTH_COLOR = "orchid";
	public static final String ZENTAVIA_LS_RECURSE_FOURTH_DEPTH_COLOR = "limegreen";
	public static final String ZENTAVIA_LS_RECURSE_FIFTH_DEPTH_COLOR = "goldenrod";
	public static final String ZENTAVIA_LS_C_HAS_CHILDRENS_OFF = ZENTAVIA + "LsCHasChildrensOff";
	public static final String ZENTAVIA_NAV_INFO_ALL_INSTANCE_VIEW = ZENTAVIA + "InfoAllInstanceView";
	/**
	 * Resolves to "zentaViaInfoAllInstanceViewAction". It is the parameter name in both
	 * HREF_COMMAND_ALL_INSTANCE_VIEW links.
	 */
	public static final String ZENTAVIA_NAV_INFO_ALL_INSTANCE_VIEW_ACTION = ZENTAVIA_NAV_INFO_ALL_INSTANCE_VIEW + "Action";
	public static final String ZENTAVIA_LS_PARAM_DISPLAY_NAME = "zentaviaLsParamDisplayName";
	public static final String ZENTAVIA_LS_PARAM_DISPLAY_DATA = "zentaviaLsParamDisplayData";
	public static final String ZENTAVIA_LS_PARAM_DISPLAY_FILTER = "zentaviaLsParamDisplayFilter";

	public static final String ZENTAVIA_SAVE_AND_ACTIVATE_BUTTON_NAME = "saveAndActivate";
	public static final String ZENTAVIA_PARAM_PRE_INVOKE = "preInvoke";
	/**
	 * Same as ZENTAVIA_PARAM_PRE_INVOKE with "_1" appended, written out as a literal.
	 */
	public static final String ZENTAVIA_PARAM_PRE_INVOKE_1 = "preInvoke_1";
	public static final String ZENTAVIA_PARAM_POST_INVOKE = "postInvoke";
	/**
	 * Five protocol names, with "t3" at index 0. Like the other arrays, its elements can be
	 * reassigned by any caller.
	 */
	public static final String[] ZENTAVIA_CONNECT_PROTOCOLS = {"t3", "t3s", "http", "https", "iiop"};
	public static final String ZENTAVIA_PARAM_PROTOCOL = "protocol";
	public static final String ZENTAVIA_GLOBAL_PARAM_HIDE_HEADER_FOOTER = ZENTAVIA + "GlobalParamHideHdrFtr";

	/**
	 * View codes 0 to 3, declared in the same order as the LABEL_/HELP_ pairs for All, Children,
	 * Attribute and Operation below.
	 */
	public static final int NAV_INFO_ALL_VIEW = 0;
	public static final int NAV_INFO_CHILDREN_VIEW = 1;
	public static final int NAV_INFO_ATTRIBUTE_VIEW = 2;
	public static final int NAV_INFO_OPERATION_VIEW = 3;
	
	public static final String ZENTAVIA_BOOKMARK_ADD = ZENTAVIA + "BookmarkAdd";
	public static final String ZENTAVIA_BOOKMARK_PARAM_LOCATION = ZENTAVIA + "BookmarkLocation";
	/**
	 * The value is ZENTAVIA plus "BookmarTree" exactly as written. Any reader of this parameter
	 * has to use the same text.
	 */
	public static final String ZENTAVIA_BOOKMARK_PARAM_TREE = ZENTAVIA + "BookmarTree";
	public static final String ZENTAVIA_BOOKMARK_GET = ZENTAVIA + "BookmarkGet";
	public static final String ZENTAVIA_BOOKMARK_LIST = ZENTAVIA + "BookmarkList";
	public static final String ZENTAVIA_BOOKMARK_CLEAR = ZENTAVIA + "BookmarkClear";
	public static final String ZENTAVIA_BOTTOM_FRAME_SET = ZENTAVIA + "BottomFrameSet";
	public static final String ZENTAVIA_BOTTOM_FRAME_PARAM_ID = ZENTAVIA + "BottomFrameId";
	/**
	 * A count of lines. It is a plain int with no unit.
	 */
	public static final int ZENTAVIA_COMMAND_OUTPUT_TOOLTIP_LINES = 1000;
	public static final String ZENTAVIA_TREE_TYPE = ZENTAVIA + "TreeType";
	/**
	 * Resolves to "zentaViaTreeTypeParamType".
	 */
	public static final String ZENTAVIA_TREE_TYPE_PARAM_TYPE = ZENTAVIA_TREE_TYPE + "ParamType";
	
	/**
	 * These codes start at 1, unlike the 0-based view, tooltip and chart codes in this interface.
	 */
	public static final int BOTTOM_FRAME_COMMAND_OUTPUT = 1;
	public static final int BOTTOM_FRAME_BOOKMARK = 2;

	public static final String ZENTAVIA_FRAME_DIMENSION_SET = ZENTAVIA + "FrameDimensionSet";
	public static final String ZENTAVIA_FRAME_DIMENSION_SET_PARAM_TOP_HEIGHT = "topHeight";
	public static final String ZENTAVIA_FRAME_DIMENSION_SET_PARAM_TOP_WIDTH = "topWidth";
	public static final String ZENTAVIA_FRAME_DIMENSION_SET_PARAM_BOTTOM_HEIGHT = "bottomHeight";
	public static final String ZENTAVIA_FRAME_DIMENSION_SET_PARAM_BOTTOM_WIDTH = "bottomWidth";
	public static final String ZENTAVIA_FRAME_DIMENSION_SET_PARAM_BOTTOM_STYLE = "bottomStyle";
	
	/**
	 * A depth limit as a plain int. Only five depth colours are named above.
	 */
	public static final int ZENTAVIA_MAX_RECURSE_DEPTH = 10;
	/**
	 * Resolves to a span whose background is "/zentavia/files/html/img/navigation/column.jpg"
	 * without repeat, holding "|" and then three non-breaking spaces. The attributes use single
	 * quotes, so the whole snippet fits inside one Java string.
	 */
	public static final String ZENTAVIA_TREE_CHILD_INDENTATION = "<span style='background-repeat:no-repeat;background-image:url(" + ZENTAVIA_NAVIGATION_COLUMN_IMAGE_URL + ");'>|</span>&nbsp;&nbsp;&nbsp;";
	public static final int ZENTAVIA_STRING_BUFFER_TRIM_SIZE = 1000000;
	/**
	 * A percentage of ZENTAVIA_STRING_BUFFER_TRIM_SIZE. With the values here that is 1000000 * 25 /
	 * 100 = 250000.
	 */
	public static final int ZENTAVIA_STRING_BUFFER_TRIM_PERCENT = 25;   // 25%
	
	/**
	 * Two tree codes, 0 and 1.
	 */
	public static final int MBEAN_TREE = 0;
	public static final int JNDI_TREE  = 1;
	/**
	 * Implicitly final, so the map reference cannot be replaced, but its contents can change and
	 * are shared by every user. It is a raw HashMap, so keys and values are plain Objects. Code
	 * that updates it from concurrent requests has to supply its own synchronization.
	 */
	public static       Map trees      = new HashMap();

	public static final String ZENTAVIA_USERNAME = "username";
	public static final String ZENTAVIA_PASSWORD = "password";
	public static final String ZENTAVIA_HOST_PORT = "hostPort";
	/**
	 * A property name in lower-case dotted form. It does not begin with the script system-property
	 * prefix, so it is outside that group.
	 */
	public static final String PROPERTY_DEBUG = "zentavia.debug"; 

	/**
	 * These internal request names have no "zentaVia" prefix. They are plain camel-case literals.
	 */
	public static final String INTERNAL_REQUEST_NAVINFO = "internalRequestNavInfo";
	public static final String INTERNAL_COMMAND_FORM_GET = "internalCommandFormGet";
	public static final String INTERNAL_COMMAND_FORM_GET_PARAM_SIGNATURE = "internalCommandFormGetParamSignature";
	public static final String INTERNAL_HEADER = "internalHeader";
	public static final String INTERNAL_FOOTER = "internalFooter";
	public static final String INTERNAL_NAVBAR = "internalNavBar";
	public static final String INTERNAL_REQUEST_HISTORY = "internalRequestHistory";
	public static final String INTERNAL_VALIDATE_LOGIN = "internalValidateLogin";
	public static final String INTERNAL_VALIDATE_LOGIN_PARAM_COMMAND = "internalValidateLoginParamCommand";
	
	public static final String LABEL_ALL = "All";
	public static final String HELP_ALL = "Summary view of tree children, attribute and operation";
	public static final String LABEL_CHILDREN = "Children";
	public static final String HELP_CHILDREN = "Detailed children view. It displays manual information of each child";
	public static final String LABEL_ATTRIBUTE = "Attribute";
	public static final String HELP_ATTRIBUTE = "Detailed attribute view. It displays manual information of each attribute. Use it to undersand the functionality of the attributes.";
	public static final String LABEL_OPERATION = "Operation";
	public static final String HELP_OPERATION = "Detailed operation view.";
	public static final String LABEL_BROWSE = "Browse";
	public static final String LABEL_SUMMARY = "Summary";
	public static final String LABEL_DETAIL = "Detail";
	public static final String LABEL_TREE_PRE_DIABLO = "Pre-Diablo";
	public static final String LABEL_TREE_DIABLO = "Diablo";
	public static final String LABEL_TREE_DIABLO_SERVER_RUNTIME = "Server Runtime";
	public static final String LABEL_TREE_DIABLO_SERVER_CONFIG = "Server Config";
	public static final String LABEL_TREE_DIABLO_DOMAIN_CONFIG = "Domain Config";
	public static final String LABEL_TREE_DIABLO_DOMAIN_RUNTIME = "Domain Runtime";
	public static final String LABEL_TREE_DIABLO_CONFIG_EDIT = "Edit";
	public static final String LABEL_TREE_PRE_DIABLO_ADMIN_CONFIG = "Admin Config";
	public static final String LABEL_TREE_PRE_DIABLO_CONFIG = "Config";
	public static final String LABEL_TREE_PRE_DIABLO_RUNTIME = "Runtime";
	public static final String LABEL_TREE_PRE_DIABLO_CUSTOM  = "Custom";
	public static final String LABEL_SINGLE_INSTANCE_VIEW = "List view";
	public static final String LABEL_ALL_INSTANCE_VIEW = "Table view";
	
	/**
	 * Each HREF_COMMAND_* value puts the command text straight after "?command=". For example,
	 * HREF_COMMAND_CD_UP resolves to "?command=cd('..')".
	 */
	public static final String HREF_COMMAND_LS = HREF_COMMAND + "ls()";
	public static final String HREF_COMMAND_LS_C = HREF_COMMAND + "ls('c')";
	public static final String HREF_COMMAND_LS_A = HREF_COMMAND + "ls('a')";
	public static final String HREF_COMMAND_LS_O = HREF_COMMAND + "ls('o')";
	public static final String HREF_COMMAND_HELP = HREF_COMMAND + "help()";
	public static final String HREF_COMMAND_HELP_ALL = HREF_COMMAND + "help('all')";
	public static final String HREF_COMMAND_HELP_STAR = HREF_COMMAND + "help('*')";
	public static final String HREF_COMMAND_WLST = HREF_COMMAND + WLST;
	public static final String HREF_COMMAND_CD_UP = HREF_COMMAND + "cd('..')";
	public static final String HREF_COMMAND_CD_ROOT = HREF_COMMAND + "cd('/')";
	public static final String HREF_COMMAND_PWD = HREF_COMMAND + "pwd()";
	public static final String HREF_COMMAND_DISCONNECT = HREF_COMMAND + ZENTAVIA_DISCONNECT;
	public static final String HREF_COMMAND_DUMPSTACK = HREF_COMMAND + "dumpStack()";
	/**
	 * Resolves to "?command=zentaViaInfoAllInstanceView&zentaViaInfoAllInstanceViewAction=true". The OFF
	 * form ends in "=false".
	 */
	public static final String HREF_COMMAND_ALL_INSTANCE_VIEW_ON  = HREF_COMMAND + ZENTAVIA_NAV_INFO_ALL_INSTANCE_VIEW + "&" + ZENTAVIA_NAV_INFO_ALL_INSTANCE_VIEW_ACTION + "=true";
	public static final String HREF_COMMAND_ALL_INSTANCE_VIEW_OFF = HREF_COMMAND + ZENTAVIA_NAV_INFO_ALL_INSTANCE_VIEW + "&" + ZENTAVIA_NAV_INFO_ALL_INSTANCE_VIEW_ACTION + "=false";

	public static final String STYLE_TAB = "";
	/**
	 * STYLE_HEADER and STYLE_TITLE_BAR are separate literals with the same value.
	 */
	public static final String STYLE_HEADER = "left:0px";
	public static final String STYLE_TITLE_BAR = "left:0px";
	/**
	 * Resolves to "background-color:cornsilk;color:black;left:0px", so it follows any change to
	 * STYLE_TITLE_BAR.
	 */
	public static final String STYLE_TITLE_BAR_1 = "background-color:cornsilk;color:black;" + STYLE_TITLE_BAR;
	public static final String STYLE_HELP = "color:green";
	public static final String BREAD_CRUMB_STYLE = "color:black;text-decoration:none";
	public static final String MAIN_BUTTON_STYLE = "color:black;background-color:cornsilk";
	public static final String CHANGES_DIVISION_STYLE = "overflow:scroll;max-height:150px";
	public static final String MARKER_STYLE = "background-color:cornflowerblue;color:white;"; 
	public static final String OUTPUT_STYLE = "color:hotpink";
	
	/**
	 * A record count as a plain int.
	 */
	public static final int CHANGES_DIVISION_NUM_RECORDS = 4;
	
	public static final String ZENTAVIA_MONITOR = "zentaViaMonitor";
	public static final String ZENTAVIA_WLDF_RESOURCE_PARAM = "wldfResource";
	public static final String ZENTAVIA_MONITOR_PARAM_SHOW_INSTANCE = "showInstance";
	public static final String ZENTAVIA_MONITOR_PARAM_SINGLE_CHART = "singleChart";
	public static final String ZENTAVIA_MONITOR_PARAM_SHOW_IMG  = "showImg";
	public static final String ZENTAVIA_MONITOR_PARAM_HARVESTER_START_TIME = "startTime";
	public static final String ZENTAVIA_MONITOR_PARAM_HARVESTER_END_TIME   = "endTime";
	public static final String ZENTAVIA_MONITOR_PARAM_IMG_DURATION   = "imgDuration";
	public static final String ZENTAVIA_MONITOR_PARAM_IMG_WIDTH   = "imgWidth";
	public static final String ZENTAVIA_MONITOR_PARAM_IMG_HEIGHT   = "imgHeight";
	public static final String ZENTAVIA_MONITOR_LOGARITHMIC_Y_AXIS = "imgLogYAxis";
	public static final String ZENTAVIA_MONITOR_ONLY_NON_ZERO_SERIES = "nonZero";
	public static final String ZENTAVIA_MONITOR_MULTIPLE_Y_AXIS = "imgMultYAxis";
	public static final String ZENTAVIA_MONITOR_PARAM_IMG_SHOW_LABELS = "showLabels";
	public static final String ZENTAVIA_MONITOR_PARAM_IMG_SHOW_TITLE = "showTitle";
	public static final String ZENTAVIA_MONITOR_PARAM_IMG_TYPE_REGEX = "typeRegex";
	public static final String ZENTAVIA_MONITOR_PARAM_IMG_ATTRIBUTE_REGEX = "attrRegex";	
	public static final String ZENTAVIA_MONITOR_PARAM_IMG_INSTANCE_REGEX = "instRegex";
	public static final String ZENTAVIA_MONITOR_PARAM_LAUNCH_APPLET = "launchApplet";
	/**
	 * A fully qualified class name, with the code base path on the next line. The two are kept as
	 * separate strings.
	 */
	public static final String ZENTAVIA_MONITOR_APPLET_CODE = "zentavia.webapp.applet.MonitorApplet";
	public static final String ZENTAVIA_MONITOR_APPLET_CODEBASE = "/bea_wls_internal/classes/";
	/**
	 * The two WLST queries differ only in the deployment name ("zentavia.war" here, "zentavia" in the _2
	 * form). Each one matches the application only when it is deployed under that name.
	 */
	public static final String ZENTAVIA_MONITOR_COMPONENT_URI_COMMAND = "print get('serverConfig:/AppDeployments/zentavia.war/AppMBean/zentavia.war/WebAppComponents/zentavia/URI')";
	public static final String ZENTAVIA_MONITOR_COMPONENT_URI_COMMAND_2 = "print get('serverConfig:/AppDeployments/zentavia/AppMBean/zentavia/WebAppComponents/zentavia/URI')";
	/**
	 * A single comma-separated list of jar names with no spaces between entries.
	 */
	public static final String ZENTAVIA_MONITOR_APPLET_ARCHIVE = "jcommon-0.9.6.jar,jfreechart-0.9.21.jar,gnujaxp.jar";
	public static final String MONITOR_GET_VAR = "var_monitor_get";
	/**
	 * Applet and status-area sizes as plain ints, with no unit attached.
	 */
	public static final int    ZENTAVIA_MONITOR_APPLET_WIDTH = 850;
	public static final int    ZENTAVIA_MONITOR_APPLET_HEIGHT = 800;
	public static final int    ZENTAVIA_MONITOR_APPLET_STATUS_WIDTH = 825;
	public static final int    ZENTAVIA_MONITOR_APPLET_STATUS_HEIGHT = 114;
	public static final String ZENTAVIA_ALT_MSG = "This applet requires java plugin of verions jdk 1.5 or above. Go to http://java.sun.com/products/plugin/index.jsp to get the plugin";

	/**
	 * Same background as ZENTAVIA_EDIT_CENTER_ON_STYLE, but with black bold text, so content in the
	 * block stays readable.
	 */
	public static final String ZENTAVIA_EDIT_CENTER_ON_NUM_STYLE = "background-color:lightgreen;color:black;font-weight:bold;";
	/**
	 * The text colour equals the background, so any text inside the span is invisible. In
	 * EDIT_START_TOOLTIP the ".." therefore shows only as a green block.
	 */
	public static final String ZENTAVIA_EDIT_CENTER_ON_STYLE = "background-color:lightgreen;color:lightgreen;";
	/**
	 * The style text matches MARKER_STYLE but is written out as a literal. Changing MARKER_STYLE
	 * does not change these R and C badges.
	 */
	public static final String ZENTAVIA_RESTART_REQUIRED_LABEL = "<span style='background-color:cornflowerblue;color:white;'>R</span>";
	public static final String ZENTAVIA_CAN_CREATE_LABEL = "<span style='background-color:cornflowerblue;color:white;'>C</span>";

	public static final String ZENTAVIA_ACCESS = ZENTAVIA + "Access";
	public static final String ZENTAVIA_ACCESS_PARAM_FOO = "foo";

	public static final String MANUAL_TOOLTIP = "Tooltip is displayed for children, attribute and operation";
	/**
	 * Lines are joined with "\n". The spaces are significant, because EDIT_CENTER_TOOLTIP replaces
	 * each one, so adding or removing spaces changes that rendered figure.
	 */
	public static final String EDIT_FIGURE_TOOLTIP = "                                                       ####################\n" +
                                                     "                                                       #                  #\n" +
                                                     "                                         #>###########># Managed Server 1    #\n" +
                                                     "  ###########################            ^             #                  #\n" +
                                                     "  #                         # <######### #             ####################\n" +
                                                     "  #    Admin server            #         ####\n" +
                                                     "  ###########################         #A #\n" +
                                                     "              #                       #c #\n" +
                                                     "              #                       #t #             ####################\n" +
                                                     "              V                       #i #             #                  #\n" +
                                                     "  ###########################         #v #>###########># Managed Server 2     #\n" +
                                                     "  #                         #         #a #             #                  #\n" +
                                                     "  # Start an edit session.         #         #t #             ####################\n" +
                                                     "  ###########################         #e #\n" +
                                                     "              #                       #- #\n" +
                                                     "              V                       #c #\n" +
                                                     "  ###########################         #h #             ####################\n" +
                                                     "  # Make changes in memory      #         #a #             #                  #\n" +
                                                     "  ###########################         #n #>###########># Managed Server n    #\n" +
                                                     "              V                       #g #             #                  #\n" +
                                                     "  #############################       #e #             ####################\n" +
                                                     "  # Validate change in memory       #       #s #\n" +
						 							 "  #############################       ####\n" +
						 							 "              V                          #\n" +
						 							 "  #############################          #\n" +
						 							 "  # Save change to disk            #>########>^\n" +
						 							 "  #############################  \n";
	/**
	 * Computed by replaceAll when the interface is initialized, so it is not a compile-time
	 * constant and is not copied into other classes. The pattern " " matches each single space.
	 * Each space becomes a "#" painted in the background colour, which keeps the columns aligned
	 * inside the pre block. The "#" characters already in the figure keep the default colour.
	 * replaceAll treats "$" and "\" in the replacement specially, and the colour value contains
	 * neither.
	 */
	public static final String EDIT_CENTER_TOOLTIP = "Edit center to manage changes in an edit session <p/> Simple usecase:<p/><pre>" + EDIT_FIGURE_TOOLTIP.replaceAll(" ", "<font style=color:"+ FrameworkConstants.ZENTAVIA_BACKGROUND_COLOR + ">#</font>") + "</pre>";
	/**
	 * The style value is inserted without quotes, so the attribute ends at the first space.
	 * ZENTAVIA_EDIT_CENTER_ON_STYLE contains none.
	 */
	public static final String EDIT_START_TOOLTIP = "Start an edit session. A green block  <span style=" + ZENTAVIA_EDIT_CENTER_ON_STYLE + ">..</span> next to the command indicates that user is already in an edit session";
	/**
	 * This uses the same unquoted green-block style as EDIT_START_TOOLTIP.
	 */
	public static final String EDIT_RESTART_TOOLTIP = "A green block  <span style=" + ZENTAVIA_EDIT_CENTER_ON_STYLE + ">..</span> next to the command indicates if there are inactive changes that require restart of server";
	public static final String EDIT_ACTIVATE_TOOLTIP = "Make the changes active in the running servers";
	public static final String EDIT_CHANGES_TOOLTIP = "Show all changes (memory and on disk) in edit session that are not active";
	public static final String EDIT_SAVE_TOOLTIP = "Save changes in memory to disk";
	public static final String EDIT_VALIDATE_TOOLTIP = "Validate changes in memory";
	public static final String EDIT_UNDO_TOOLTIP = "Undo all changes in memory";
	/**
	 * Covers both memory and disk changes. EDIT_UNDO_TOOLTIP covers memory only.
	 */
	public static final String EDIT_UNDO_ALL_TOOLTIP = "Undo all changes in memory and on disk";
	/**
	 * Unlike EDIT_UNDO_ALL_TOOLTIP, this text states that changes on disk are kept.
	 */
	public static final String EDIT_CANCEL_TOOLTIP = "Cancel the edit session and undo all memory changes. NOTE: On disk changes are not undone";
}
