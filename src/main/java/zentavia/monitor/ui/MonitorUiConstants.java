/*
 * Gathers the shared values of the monitor UI in one interface: panel sizes, menu and action
 * labels, property-table names with their row and column indexes, small nested groups of type and
 * operator codes, and a long list of class names. Because interface fields are implicitly public
 * static final, classes that implement it read them unqualified. MonitorGridPanel, for example,
 * sizes itself with DOMAIN_TAB_PANEL_WIDTH and DOMAIN_TAB_PANEL_HEIGHT, and the table cell
 * renderer sets each row to DOMAIN_TAB_PANEL_HEIGHT.
 */
package zentavia.monitor.ui;

import zentavia.framework.FrameworkConstants;

/**
 * Extending FrameworkConstants means any implementer also inherits that interface's constants. A
 * name declared in both interfaces would be hidden here, and this interface's value would be the
 * one that applies.
 */
public interface MonitorUiConstants extends FrameworkConstants {

    public int HEAP_GRAPH_DATA_DEFAULT_INTERVAL = 30;
    
    public int HEAP_GRAPH_ITEM_COUNT            = 120;
    
    /**
     * This value is shared by two users. It is the preferred height of MonitorGridPanel, and the
     * renderer sets it as the height of every row it draws. A change here therefore alters both
     * the grid and the rows of any table that uses that renderer.
     */
    public int DOMAIN_TAB_PANEL_HEIGHT          = 650;

    /**
     * Width paired with the height above. Together they give the grid a preferred size of 825 by
     * 650, so each quadrant starts at about 412 by 325 before the split dividers are moved.
     */
    public int DOMAIN_TAB_PANEL_WIDTH           = 825;

    /**
     * Equals the number of quadrants MonitorGridPanel builds. Its addPanel accepts positions 0
     * through 3, which is DOMAIN_PANELS_IN_TAB minus one at the top end. A value above 4 would
     * point past what the grid can hold.
     */
    public int DOMAIN_PANELS_IN_TAB             = 4;
    
    /**
     * Holds the same count of 4 as the domain value but is a separate constant, so the two can be
     * changed apart.
     */
    public int SERVER_PANELS_IN_TAB             = 4;
        
    /**
     * Plain string literal. Any comparison against it has to match the exact case and spelling.
     */
    public String RESET_COMMAND                 = "reset";
    
    /**
     * Labels from here to ADD_DOMAIN_CHART are fixed English text with no lookup through resource
     * bundles.
     */
    public String CHARTS                        = "Charts";

    public String SERVER_CHARTS                 = "Server charts";

    public String DOMAIN_CHARTS                 = "Domain charts";
    
    public String ADD_CHART                     = "Add chart";

    public String DELETE_CHART                  = "Delete chart";

    public String ADD_SERIES                    = "Add series";

    public String DELETE_SERIES                 = "Delete series";

    public String ADD_SERVER_CHART              = "Add server chart";

    public String ADD_DOMAIN_CHART              = "Add domain chart";

    /**
     * Column headers of a two-column name and value table. PROP_NAME_COLUMN and PROP_VALUE_COLUMN
     * further down give their indexes.
     */
    public String PROP_NAME                     = "Name";

    public String PROP_VALUE                    = "Value";

    public String PROP_TITLE                    = "Title";
    
    /**
     * The chart-level row indexes run in sequence from 0 for Title to 7 for Urls. That is eight
     * rows, and each index is declared right after its label.
     */
    public int PROP_TITLE_ROW                   = 0;

    public String PROP_SERVER                   = "Server";
    
    public int PROP_SERVER_ROW                  = 1;

    public String PROP_X_AXIS_LABEL             = "X-axis label";
    
    public int PROP_X_AXIS_LABEL_ROW            = 2;
    
    public String PROP_Y_AXIS_LABEL             = "Y-axis label";
    
    public int PROP_Y_AXIS_LABEL_ROW            = 3;
    
    public String PROP_Y_AXIS_RIGHT_LABEL       = "Y-axis right label";
    
    public int PROP_Y_AXIS_RIGHT_LABEL_ROW      = 4;
    
    public String PROP_LEGEND                   = "Legend";

    public int PROP_LEGEND_ROW                  = 5;
    
    public String PROP_TOOLTIPS                 = "Tooltips";

    public int PROP_TOOLTIPS_ROW                = 6;
    
    public String PROP_URLS                     = "Urls";

    public int PROP_URLS_ROW                    = 7;
    
    public String PROP_LABEL                    = "Label";

    /**
     * The second row sequence starts again at 0, running from Label to Refresh interval at 4.
     * PROP_LABEL_ROW and PROP_TITLE_ROW share the value 0, so a row number only identifies a
     * property when it is known which of the two sets applies.
     */
    public int PROP_LABEL_ROW                   = 0;
    
    public String PROP_QUERY_STRING             = "Query String";

    public int PROP_QUERY_STRING_ROW            = 1;
    
    public String PROP_MAX_ITEMS                = "Max items";
    
    public int PROP_MAX_ITEMS_ROW               = 2;
    
    public String PROP_RIGHT_LABEL              = "Right label";

    public int PROP_RIGHT_LABEL_ROW             = 3;
    
    public String PROP_REFRESH_INTERVAL         = "Refresh interval";
    
    public int PROP_REFRESH_INTERVAL_ROW        = 4;
    
    /**
     * Column 0 holds the property name and column 1 its value. These pair with the PROP_NAME and
     * PROP_VALUE headers above.
     */
    public int PROP_NAME_COLUMN                 = 0;

    public int PROP_VALUE_COLUMN                = 1;
    
    public String WLST_TREES                    = "trees";

    /**
     * Dotted lowercase key, separate from the display labels above.
     */
    public String COMMAND_DEBUG_PROPERTY        = "zentavia.command.debug";

    /**
     * Nested interfaces group related codes under one qualifier, as in ChartType.TIME_SERIES.
     * Their fields are also public static final.
     */
    public interface ChartType {
        public int TIME_SERIES                  = 0;

    }
    
    /**
     * The type code is the string INT, not a Java int, so it is matched as text.
     */
    public interface QueryDataType {
        public String INT                       = "INT";
    }
    
    /**
     * The operator is held as the one-character string minus, not as a char.
     */
    public interface QueryOperator {
        public String MINUS                     = "-";
    }
    
    /**
     * The nested interface appears in its own list as MonitorUiConstants$PRE_LOAD_CLASS. The
     * dollar sign is the binary-name form Java uses for nested types.
     */
    public interface PRE_LOAD_CLASS {

        /**
         * Fully qualified names from this project and from the JFreeChart and JCommon packages.
         * The array is built once, when the interface is initialized. Because Java arrays are
         * mutable, its elements can still be reassigned even though the field itself is final.
         */
        public String[] CLASSES = new String[] {
            "zentavia.webapp.applet.MonitorApplet",
            "zentavia.webapp.applet.ProgressBar",
            "zentavia.monitor.ui.MonitorUiConstants$PRE_LOAD_CLASS",
            "zentavia.webapp.applet.MonitorApplet$ClassPreLoader",
            "zentavia.monitor.ui.Root",
            "zentavia.monitor.ui.MonitorUiConstants",
            "zentavia.monitor.ui.ConfigConstants",
            "zentavia.monitor.MonitorException",
            "org.jfree.chart.ChartPanel",
            "org.jfree.chart.ChartPanelConstants",
            "org.jfree.chart.event.ChartChangeListener",
            "org.jfree.chart.event.ChartProgressListener",
            "zentavia.framework.ZentaViaServiceException",
            "zentavia.monitor.ui.WebDriver",
            "zentavia.monitor.ui.Driver",
            "zentavia.monitor.ui.AbstractDriver",
            "org.jfree.data.xy.XYSeries",
            "org.jfree.data.general.Series",
            "org.jfree.data.general.SeriesException",
            "org.jfree.ui.ExtensionFileFilter",
            "org.jfree.util.Log",
            "org.jfree.util.LogTarget",
            "org.jfree.util.LogContext",
            "org.jfree.chart.JFreeChart",
            "org.jfree.ui.Drawable",
            "org.jfree.chart.event.TitleChangeListener",
            "org.jfree.chart.event.LegendChangeListener",
            "org.jfree.chart.event.PlotChangeListener",
            "org.jfree.chart.event.ChartChangeEvent",
            "org.jfree.chart.event.PlotChangeEvent",
            "org.jfree.chart.event.LegendChangeEvent",
            "org.jfree.chart.event.TitleChangeEvent",
            "org.jfree.chart.title.Title",
            "org.jfree.chart.title.TextTitle",
            "org.jfree.ui.about.ProjectInfo",
            "org.jfree.base.BootableProjectInfo",
            "org.jfree.base.Library",
            "org.jfree.chart.JFreeChartInfo",
            "org.jfree.ui.about.Licences",
            "org.jfree.ui.about.Contributor",
            "org.jfree.JCommon",
            "org.jfree.JCommonInfo",
            "org.jfree.resources.JCommonResources",
            "org.jfree.resources.JCommonResources_en",
            "org.jfree.resources.JCommonResources_en",
            "org.jfree.resources.JCommonResources_en.properties",            
            "org.jfree.resources.JCommonResources_en_US",
            "org.jfree.resources.JCommonResources_en_US",
            "org.jfree.resources.JCommonResources_en_US.properties",
            "org.jfree.base.BaseBoot",
            "org.jfree.base.AbstractBoot",
            "org.jfree.base.modules.SubSystem",
            "org.jfree.base.config.ModifiableConfiguration",
            "org.jfree.util.Configuration",
            "org.jfree.base.config.HierarchicalConfiguration",
            "org.jfree.base.config.PropertyFileConfiguration",
            "org.jfree.base.modules.PackageManager$PackageConfiguration",
            "org.jfree.base.config.SystemPropertyConfiguration",
            "org.jfree.data.xy.XYDataset",
            "org.jfree.data.general.SeriesDataset",
            "org.jfree.data.general.Dataset",
            "org.jfree.data.xy.XYSeriesCollection",
            "org.jfree.data.xy.IntervalXYDataset",
            "org.jfree.data.DomainInfo",
            "org.jfree.data.xy.AbstractIntervalXYDataset",
            "org.jfree.data.xy.AbstractXYDataset",
            "org.jfree.data.general.AbstractSeriesDataset",
            "org.jfree.data.general.SeriesChangeListener",
            "org.jfree.data.general.AbstractDataset",
            "org.jfree.chart.ChartFactory",
            "org.jfree.chart.plot.Plot",
            "org.jfree.chart.event.AxisChangeListener",
            "org.jfree.data.general.DatasetChangeListener",
            "org.jfree.chart.plot.WaferMapPlot",
            "org.jfree.chart.event.RendererChangeListener",
            "org.jfree.chart.axis.ValueAxis",
            "org.jfree.util.PublicCloneable",
            "org.jfree.chart.axis.Axis",
            "org.jfree.chart.axis.NumberAxis",
            "org.jfree.chart.labels.XYToolTipGenerator",
            "org.jfree.chart.urls.XYURLGenerator",
            "org.jfree.chart.axis.DateAxis",
            "org.jfree.chart.renderer.xy.XYItemRenderer",
            "org.jfree.chart.plot.XYPlot",
            
            "org.jfree.chart.plot.ValueAxisPlot",
            "org.jfree.chart.renderer.PolarItemRenderer",
            "org.jfree.chart.plot.PolarPlot",
            "org.jfree.chart.labels.CategoryToolTipGenerator",
            "org.jfree.chart.urls.CategoryURLGenerator",
            "org.jfree.chart.renderer.category.CategoryItemRenderer",
            "org.jfree.chart.plot.Marker",
            "org.jfree.chart.plot.ValueMarker",
            "org.jfree.chart.plot.CategoryPlot",
            "org.jfree.data.category.CategoryDataset",
            "org.jfree.data.KeyedValues2D",
            "org.jfree.data.Values2D",
            "org.jfree.chart.axis.CategoryAxis",
            "org.jfree.chart.axis.CategoryAxis3D",
            "org.jfree.chart.axis.NumberAxis3D",
            "org.jfree.chart.plot.PiePlot3D",
            "org.jfree.chart.plot.PiePlot",
            "org.jfree.chart.labels.PieToolTipGenerator",
            "org.jfree.chart.urls.PieURLGenerator",
            "org.jfree.chart.plot.MultiplePiePlot",
            "org.jfree.chart.labels.PieSectionLabelGenerator",
            "org.jfree.data.general.PieDataset",
            "org.jfree.data.KeyedValues",
            "org.jfree.data.Values",
            "org.jfree.text.TextMeasurer",
            "org.jfree.chart.plot.DrawingSupplier",
            "org.jfree.data.Range",
            "org.jfree.data.time.RegularTimePeriod",
            "org.jfree.data.time.TimePeriod",
            "org.jfree.date.MonthConstants",
            "org.jfree.data.time.Month",
            "org.jfree.data.time.Year",
            "org.jfree.chart.axis.TickUnit",
            "org.jfree.chart.axis.DateTickUnit",
            "org.jfree.chart.axis.TickUnitSource",
            "org.jfree.data.time.DateRange",
            "org.jfree.chart.axis.Timeline",
            "org.jfree.chart.axis.DateAxis$DefaultTimeline",
            "zentavia.org.jfree.data.general.DatasetGroup",
            "zentavia.org.jfree.data.general.DatasetGroup",
            "org.jfree.chart.plot.PlotOrientation",
            "org.jfree.chart.axis.AxisCollection",
            "org.jfree.ui.Layer",
            "org.jfree.chart.plot.CrosshairState",
            "org.jfree.chart.axis.Tick",
            "org.jfree.chart.axis.AxisState",
            "zentavia.monitor.ui.DriverFactory",
            "META-INF.services.javax.xml.parsers.DocumentBuilderFactory",
            "zentavia.monitor.ui.ConfigManager",
            "zentavia.monitor.ui.ChartProperties",
            "zentavia.monitor.ui.Chart",
            "org.jfree.data.time.Second",
            "zentavia.monitor.ui.TimeSeriesProperties",
            "zentavia.monitor.ui.SeriesProperties",
            "org.jfree.data.time.TimeSeries",
            "org.jfree.data.time.TimeSeriesCollection",
            "org.jfree.data.general.DatasetGroup",
            "org.jfree.data.time.TimePeriodAnchor",
            "org.jfree.data.general.DatasetChangeEvent",
            "org.jfree.chart.axis.TickUnits",
            "org.jfree.chart.axis.NumberTickUnit",
            "org.jfree.chart.axis.DateTickMarkPosition",
            "org.jfree.chart.event.AxisChangeEvent",
            "org.jfree.chart.plot.DefaultDrawingSupplier",
            "org.jfree.chart.ChartColor",
            "org.jfree.chart.plot.DatasetRenderingOrder",
            "org.jfree.ui.Spacer",
            "org.jfree.util.ObjectList",
            "org.jfree.util.AbstractObjectList",
            "org.jfree.data.general.DatasetUtilities",
            "org.jfree.chart.axis.SegmentedTimeline",
            "org.jfree.chart.axis.AxisLocation",
            "org.jfree.data.RangeInfo",
            "org.jfree.chart.labels.StandardXYToolTipGenerator",
            "org.jfree.chart.labels.AbstractXYItemLabelGenerator",
            "org.jfree.chart.renderer.xy.StandardXYItemRenderer",
            "org.jfree.chart.renderer.xy.AbstractXYItemRenderer",
            "org.jfree.chart.renderer.AbstractRenderer",
            "org.jfree.chart.entity.ChartEntity",
            "org.jfree.chart.entity.XYItemEntity",
            "org.jfree.util.BooleanList",
            "org.jfree.util.PaintList",
            "org.jfree.util.StrokeList",
            "org.jfree.util.ShapeList",
            "org.jfree.chart.labels.ItemLabelPosition",
            "org.jfree.chart.labels.ItemLabelAnchor",
            "org.jfree.ui.TextAnchor",
            "org.jfree.chart.event.RendererChangeEvent",
            "org.jfree.chart.Legend",
            "org.jfree.chart.StandardLegend",
            "org.jfree.chart.entity.LegendItemEntity",
            "org.jfree.chart.LegendRenderingOrder",
            "org.jfree.ui.RectangleEdge",
            "org.jfree.ui.HorizontalAlignment",
            "org.jfree.ui.VerticalAlignment",
            "org.jfree.chart.ChartRenderingInfo",
            "org.jfree.chart.entity.EntityCollection",
            "org.jfree.chart.entity.StandardEntityCollection",
            "org.jfree.chart.plot.PlotRenderingInfo",
            "org.jfree.chart.event.ChartProgressEvent",
            "org.jfree.data.time.Minute",
            "org.jfree.data.time.Hour",
            "org.jfree.data.time.Day",
            "org.jfree.date.SerialDate",
            "org.jfree.date.SpreadsheetDate",
            
            "org.jfree.data.time.TimeSeriesDataItem",
            "org.jfree.data.general.SeriesChangeEvent",
            "org.jfree.text.G2TextMeasurer",
            "org.jfree.text.TextUtilities",
            "org.jfree.text.TextBlock",
            "org.jfree.text.TextLine",
            "org.jfree.text.TextFragment",
            "org.jfree.ui.Size2D",
            "org.jfree.text.TextBlockAnchor",
            "org.jfree.ui.RefineryUtilities",
            "org.jfree.chart.LegendItemCollection",
            "org.jfree.chart.LegendItem",
            "org.jfree.util.Log$SimpleMessage",
            "org.jfree.chart.DrawableLegendItem",
            "org.jfree.chart.axis.AxisSpace",
            "org.jfree.chart.axis.NumberTick",
            "org.jfree.chart.axis.ValueTick",
            "org.jfree.chart.axis.DateTick",
            "org.jfree.chart.renderer.xy.XYItemRendererState",
            "org.jfree.chart.renderer.RendererState",
        };
    }
}
