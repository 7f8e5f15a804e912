package zentavia.framework;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zentavia.wlst.WLSTConstants;
import zentavia.wlst.ZentaviaWlstInterpreter;
import zentavia.wlst.WlstFactory;

/**
 * Helper class that maintains state for the zentavia user session.
 */
public class ZentaViaSession implements WLSTConstants, FrameworkConstants {
  protected Map bookmarks = new HashMap();
  protected boolean printNavBar = false;
  protected boolean printNavInfo = false;
  protected boolean debug = false;
  protected boolean allInstanceView = false;
  /**
   * This stays -1 until a version is set.
   */
  protected int wlsMajorVersion = -1;
  protected boolean adminServer = true;
  protected String serverName = "";
  protected String domainName = "";
  protected boolean checkedAdminServer = false;
  protected int lsCounter = 0;
  protected String tree = "edit";
  protected String location = "";
  protected StringBuffer cmdHistory = new StringBuffer();
  protected StringBuffer cmdHistoryOutput = new StringBuffer();
  protected StringBuffer bookMarks = new StringBuffer();
  protected boolean hasConnected = false;
  protected String command = "";
  protected RequestData requestData = new RequestData();
  protected AccessorData accessorData = new AccessorData();
  protected MonitorData monitorData = new MonitorData();
  protected HelpData helpData = new HelpData();
  protected boolean lsCHasChildrensFormatting = false;
  protected String currDir = "";
  /**
   * The default top and bottom heights, 97 and 3, add up to 100.
   */
  protected int topHeight = 97;
  protected int topWidth = 100;
  protected int bottomHeight = 3;
  protected int bottomWidth = 100;
  protected String bottomStyle = "overflow:hidden";
  protected int lsChildrenRecurseDepth = 1;
  protected ZentaviaWlstInterpreter interpreter = WlstFactory.getInterpreter();
  protected ZentaviaWlstInterpreter monitorInterpreter = WlstFactory.getInterpreter();
  protected ZentaviaWlstInterpreter wldfMonitorInterpreter = WlstFactory.getInterpreter();
  protected boolean gotConfigurationManager = false;
  protected Map editTreeAttrToPath = new HashMap();
  protected Map editTreeCreateDeleteTypes = new HashMap();
  protected Map editTreeRestartRqdAttrs = new HashMap();
  protected Map changedData = new HashMap();
  protected Map memoryData = new HashMap();
  protected String cmo = "";
  protected String cmoName = "";
  protected String cmoType = "";
  protected String path = "";
  protected int treeType = 0;
  protected Map files = new HashMap();
  protected Map scripts = new HashMap();
  protected boolean showLsManualTooltip = false;
  
  /**
   * cache to keep track of wlst cmd parameters
   */
  protected Map wlstCmdSig = new HashMap();

  /**
   * The username and password stay null until set.
   */
  private String username = null;
  private String password = null;

  
  /**
   * ctor
   */
  public ZentaViaSession() {

    /**
     * turn on debug setting if debug system property is set
     */
    if(System.getProperty("zentavia.debug", "false").equals("true")) {
      debug = true;
    }
  }


  
  /**
   * get the wlst interpreters: the current fields, which the setters below replace
   */
  public ZentaviaWlstInterpreter[] getInterpreters() {
    return new ZentaviaWlstInterpreter[] {interpreter, monitorInterpreter, wldfMonitorInterpreter};
  }
  
  /**
   * @return Returns the bottomStyle.
   */
  public String getBottomStyle() {
    return bottomStyle;
  }
  /**
   * @param bottomStyle The bottomStyle to set.
   */
  public void setBottomStyle(String bottomStyle) {
    this.bottomStyle = bottomStyle;
  }

  /**
   * @return Returns the topHeight.
   */
  public int getTopHeight() {
    return topHeight;
  }
  /**
   * @param topHeight The topHeight to set.
   */
  public void setTopHeight(int topHeight) {
    this.topHeight = topHeight;
  }
  /**
   * @return Returns the topWidth.
   */
  public int getTopWidth() {
    return topWidth;
  }
  /**
   * @param topWidth The topWidth to set.
   */
  public void setTopWidth(int topWidth) {
    this.topWidth = topWidth;
  }
  /**
   * @return Returns the bottomHeight.
   */
  public int getBottomHeight() {
    return bottomHeight;
  }
  /**
   * @param bottomHeight The bottomHeight to set.
   */
  public void setBottomHeight(int bottomHeight) {
    this.bottomHeight = bottomHeight;
  }
  /**
   * @return Returns the bottomWidth.
   */
  public int getBottomWidth() {
    return bottomWidth;
  }
  /**
   * @param bottomWidth The bottomWidth to set.
   */
  public void setBottomWidth(int bottomWidth) {
    this.bottomWidth = bottomWidth;
  }
  /**
   * @return Returns the currDir, always ending with a slash.
   */
  public String getCurrDir() {
    // Trims the value and always adds a trailing slash. An empty currDir gives "/".
    String dir = currDir.trim();
    if (!dir.endsWith("/")) {
      dir = dir + "/";
    }    
    return dir;
  }
  /**
   * @param currDir The current directory to set.
   */
  public void setCurrDir(String currDir) {
    this.currDir = currDir;
  }
  
  /**
   * Add the parameters for the wlst cmd to the cache.
   * @param name   the wlst cmd name
   * @param params the wlst cmd parameters
   */
  public void addWlstCmdSig(String name, String params) {
    // The first signature stored for a name wins, and later calls with the same name are ignored.
    if (!wlstCmdSig.containsKey(name)) {
      wlstCmdSig.put(name, params);
    }
  }
  
  /**
   * Does a wlst cmd exist in the cache.
   * 
   * @param  name  the wlst cmd name
   * @return true if the wlst cmd name exists in the cache
   */
  public boolean containsWlstCmdParams(String name) {
    return wlstCmdSig.containsKey(name);
  }
  
  /**
   * Get the parameters for a wlst cmd in the cache.
   * 
   * @param  name See if this cmd exists in the cache
   * @return the parameters for the specified cmd name
   */
  public String getWlstCmdParams(String name) {
    return (String)wlstCmdSig.get(name);
  }
  
  /**
   * Get the map of known bookmarks.
   * @return
   */
  public Map getBookmarks() {
    return bookmarks;
  }

  /**
   * Set the map of known bookmarks.
   * @param bookmarks
   */
  public void setBookmarks(Map bookmarks) {
    this.bookmarks = bookmarks;
  }

  /**
   * Get the boolean to indicate whether to print the navbar or not.
   * @return
   */
  public boolean isPrintNavBar() {
    return printNavBar;
  }

  /**
   * Set the boolean to indicate whether to print the navbar or not.
   * @param printNavBar
   */
  public void setPrintNavBar(boolean printNavBar) {
    this.printNavBar = printNavBar;
  }

  /**
   * Get the boolean to indicate whether to print the navinfo or not.
   * @return
   */
  public boolean isPrintNavInfo() {
    return printNavInfo;
  }

  /**
   * Set the boolean to indicate whether to print the navinfo or not.
   * @param printNavInfo
   */
  public void setPrintNavInfo(boolean printNavInfo) {
    this.printNavInfo = printNavInfo;
  }

  /**
   * Get the counter for the number of times ls() was called.
   * @return
   */
  public int getLsCounter() {
    return lsCounter;
  }

  /**
   * Set the counter for the number of times ls() was called.
   * @param lsCounter
   */
  public void setLsCounter(int lsCounter) {
    this.lsCounter = lsCounter;
  }
  
  /**
   * Get the current tree command that was last executed by user.
   * @return
   */
  public String getTree() {
    return tree;
  }
  
  public String getTreeCommand() {
    // For example, the default tree "edit" gives "edit()".
    return tree + "()";
  }

  /**
   * Set the current tree command that was last executed by user.
   * @param tree
   */
  public void setTree(String tree) {
    this.tree = tree;
  }

  /**
   * Get the previous bookmark location.
   * @return
   */
  public String getLocation() {
    return location;
  }

  /**
   * Set the previous bookmark location.
   *  @param location
   */
  public void setLocation(String location) {
    this.location = location;
  }

  /**
   * Get the command history buffer.
   * @return
   */
  public StringBuffer getCmdHistory() {
    return cmdHistory;
  }

  /**
   * Set the command history buffer.
   * @param cmdHistory
   */
  public void setCmdHistory(StringBuffer cmdHistory) {
    this.cmdHistory = cmdHistory;
  }

  /**
   * Get the command history output buffer.
   * @return
   */
  public StringBuffer getCmdHistoryOutput() {
    return cmdHistoryOutput;
  }

  /**
   * Set the command history output buffer.
   * @param cmdHistoryOutput
   */
  public void setCmdHistoryOutput(StringBuffer cmdHistoryOutput) {
    this.cmdHistoryOutput = cmdHistoryOutput;
  }
  
  /**
   * to keep memory use low, check the size of the string buffer, if over 1000000
   * characters in length, shrink it to 75% of its current size
   * @param buffer
   */
  public void trimStringBuffer(StringBuffer buffer) {
    // Buffers of 1,000,000 characters or fewer are left untouched.
    if (buffer.length() > ZENTAVIA_STRING_BUFFER_TRIM_SIZE) {
      // Drops the oldest quarter of the text from the front and keeps the newest. For example,
      // 1,200,000 characters lose 300,000 and leave 900,000. A buffer of 1,400,000 still ends at
      // 1,050,000, which is over the limit until the next call.
      buffer.delete(0, (buffer.length() * ZENTAVIA_STRING_BUFFER_TRIM_PERCENT) / 100);
      buffer.trimToSize();
    }
  }

  /**
   * Get the bookmark buffer.
   * @return
   */
  public StringBuffer getBookMarks() {
    return bookMarks;
  }

  /**
   * Set the bookmark buffer.
   * @param bookMarks
   */
  public void setBookMarks(StringBuffer bookMarks) {
    this.bookMarks = bookMarks;
  }

  /**
   * Has the user already connected to this wls server.
   * @return
   */
  public boolean isHasConnected() {
    return hasConnected;
  }

  /**
   * Set this if the user already connected to this wls server.
   * @param hasConnected
   */
  public void setHasConnected(boolean hasConnected) {
    this.hasConnected = hasConnected;
  }

  /**
   * Get the last executed wlst command.
   * @return
   */
  public String getCommand() {
    return command;
  }

  /**
   * Set the last executed wlst command.
   * @param command
   */
  public void setCommand(String command) {
    this.command = command;
  }

  /**
   * Get the request data.
   * @return
   */
  public RequestData getRequestData() {
    return requestData;
  }

  /**
   * Get the help data
   */
  public HelpData getHelpData() {
    return helpData;
  }
  
  public AccessorData getAccessorData() {
    return accessorData;
  }

  
  public MonitorData getMonitorData() {
    return monitorData;
  }



  /**
   * Whether the ls output at this location uses the children formatting.
   * @return
   */
  public boolean isLsCHasChildrensFormatting() {
    return lsCHasChildrensFormatting;
  }


  /**
   * Set whether the ls output at this location uses the children formatting.
   * @param lsCHasChildrensFormatting
   */
  public void setLsCHasChildrensFormatting(boolean lsCHasChildrensFormatting) {
    this.lsCHasChildrensFormatting = lsCHasChildrensFormatting;
  }

  /**
   * Get the username to login to wls with.
   * @return
   */
  public String getUsername() {
    return username;
  }

  /**
   * Set the username to login to wls with.
   * @param username
   */
  public void setUsername(String username) {
    this.username = username;
  }

  /**
   * Get the password to login to wls with.
   * @return
   */
  public String getPassword() {
    return password;
  }

  /**
   * Set the password to login to wls with.
   * @param password
   */
  public void setPassword(String password) {
    this.password = password;
  }

  /**
   * Get the tree type, 0 by default.
   * @return
   */
  public int getTreeType() {
    return treeType;
  }

  /**
   * Set the tree type.
   * @param treeType
   */
  public void setTreeType(int treeType) {
    this.treeType = treeType;
  }
  
  public boolean isDebug() {
    return debug;
  }

  public void setDebug(boolean debug) {
    this.debug = debug;
  }

  public Map getWlstCmdSig() {
    return wlstCmdSig;
  }

  public void setWlstCmdSig(Map wlstCmdSig) {
    this.wlstCmdSig = wlstCmdSig;
  }

  public ZentaviaWlstInterpreter getInterpreter() {
    return interpreter;
  }

  public void setInterpreter(ZentaviaWlstInterpreter interpreter) {
    this.interpreter = interpreter;
  }

  public int getWlsMajorVersion() {
    return wlsMajorVersion;
  }

  public void setWlsMajorVersion(int wlsMajorVersion) {
    this.wlsMajorVersion = wlsMajorVersion;
  }

  public boolean isAllInstanceView() {
    return allInstanceView;
  }

  public void setAllInstanceView(boolean allInstanceView) {
    this.allInstanceView = allInstanceView;
  }
  
  public boolean isGotConfigurationManager() {
    return gotConfigurationManager;
  }

  public void setGotConfigurationManager(boolean gotConfigurationManager) {
    this.gotConfigurationManager = gotConfigurationManager;
  }

  public void addEditTreeAttrPath(String attr) {
    // The key is the current MBean, then "_", then attr. Lookups in getEditTreeAttrPath must pass
    // the MBean in the same form as getCurrentMBean returns it.
    editTreeAttrToPath.put(getCurrentMBeanAttrKey(attr), getPath());
  }
  
  public String getEditTreeAttrPath(String mBean, String attr) {
    String result = "";
    // Returns "" when no path was recorded for this MBean and attribute.
    String key = mBean + "_" + attr;
    if (editTreeAttrToPath.containsKey(key)) {
      result = (String)editTreeAttrToPath.get(key);
    }
    return result;
  }

  
  public boolean hasEditTreeAttrPath(String mBean, String attr) {
    return editTreeAttrToPath.containsKey(mBean + "_" + attr);
  }
  
  public String getCmo() {
    // A null cmo is returned as "", so the regex and indexOf callers never see null.
    if (cmo != null) {
      return cmo;
    }
    else {
      return "";
    }
  }

  public void setCmo(String cmo) {
    this.cmo = cmo;
    // Clears the cached name and type so the next getCmoName and getCmoType calls derive them from
    // the new cmo.
    cmoName = "";
    cmoType = "";
  }

  public String getCmoName() {
    // The name is cached until setCmo clears it.
    if (cmoName.trim().length() == 0) {
      // The greedy leading ".*" makes the last "Name=" in the cmo win, and the value stops at the
      // next comma. For example, "Name=s1,Type=Server" gives "s1". An empty result is not cached,
      // so the match runs again on every call.
      Matcher matcher = Pattern.compile(".*Name=([^,]*).*").matcher(getCmo());
      if (matcher.find() && matcher.groupCount() >= 1) {
        cmoName = matcher.group(1);
      }
    }
    return cmoName;
  }

  public String getCmoType() {
    // The type is cached until setCmo clears it. It is also the key for the create/delete and
    // restart-required maps, so those lookups follow the current cmo.
    if (cmoType.trim().length() == 0) {
      // The first pattern takes the text after the last dot and before "Bean". For example,
      // "Type=a.b.ServerBean" gives "Server". If it finds nothing, or an empty name, the plain
      // Type value below is used instead.
      Matcher matcher = Pattern.compile(".*Type=.*\\.([^,]*)Bean.*").matcher(getCmo());
      Matcher genericTypeMatcher = Pattern.compile(".*Type=([^,]*).*").matcher(getCmo());
      if (matcher.find() && genericTypeMatcher.groupCount() >= 1) {
        cmoType = matcher.group(1);
        if (cmoType != null && cmoType.trim().length() > 0) {
          return cmoType; 
        }
      }
      // This is the fallback, which takes the whole Type value up to the next comma. For example,
      // "Name=s1,Type=Server" gives "Server".
      if (genericTypeMatcher.find() && genericTypeMatcher.groupCount() >= 1) {
        cmoType = genericTypeMatcher.group(1);
      }
    }
    return cmoType;
  }

  /**
   * @return Returns the path.
   */
  public String getPath() {
    return path;
  }
  /**
   * @param path The path to set.
   */
  public void setPath(String path) {
    // Stored trimmed. A null path throws NullPointerException.
    this.path = path.trim();
  }
  
  public void addChangedData(String name) {
    // The name is stored as its own value. Callers must pass the already joined "mBean_attr" form
    // for the lookups below to find it.
    changedData.put(name, name);
  }
  
  public String getChangedData(String mBean, String attr) {
    return (String)changedData.get(mBean + "_" + attr);
  }

  public boolean hasChangedData(String mBean, String attr) {
    return changedData.containsKey(mBean + "_" + attr);
  }

  public Map getChangedDataMap() {
    return changedData;
  }
  
  public void clearChangedDataMap() {
    // Clears this map in place, so any caller holding the map from getChangedDataMap sees it
    // empty.
    changedData.clear();
  }

  public void addMemoryData(String name) {
    // As with changed data, the name must already be in the "mBean_attr" form that the lookups
    // below build.
    memoryData.put(name, name);
  }
  
  public String getMemoryData(String mBean, String attr) {
    return (String)memoryData.get(mBean + "_" + attr);
  }

  public Map getMemoryDataMap() {
    return memoryData;
  }
  
  public void clearMemoryDataMap() {
    // Clears this map in place, so any caller holding the map from getMemoryDataMap sees it empty.
    memoryData.clear();
  }

  public boolean hasMemoryData(String mBean, String attr) {
    return memoryData.containsKey(mBean + "_" + attr);
  }
  
  public String getCurrentMBean() {
    // Keeps only the text after the first "]". For example, "[h]Name=a" gives "Name=a". With no
    // "]", indexOf gives -1, so index is 0 and the whole cmo is used.
    int index = getCmo().indexOf("]") + 1;
    String mBean;
    if (index != 0) {
      mBean = getCmo().substring(index).trim();
    }
    else {
      mBean = getCmo();
    }
    
    return mBean;
  }
  
  public String getCurrentMBeanAttrKey(String attr) {
    return getCurrentMBean() + "_" + attr;
  }
  
  public ZentaviaWlstInterpreter getMonitorInterpreter() {
    return monitorInterpreter;
  }

  public void setMonitorInterpreter(ZentaviaWlstInterpreter monitorInterpreter) {
    this.monitorInterpreter = monitorInterpreter;
  }

  
  public ZentaviaWlstInterpreter getWldfMonitorInterpreter() {
    return wldfMonitorInterpreter;
  }

  public void setWldfMonitorInterpreter(ZentaviaWlstInterpreter wldfMonitorInterpreter) {
    this.wldfMonitorInterpreter = wldfMonitorInterpreter;
  }

  public void addEditTreeCreateDeleteTypes(Map map) {
    // Replaces any map already stored for the current cmo type.
    editTreeCreateDeleteTypes.put(getCmoType(), map);
  }

  public boolean hasCreateDeleteTypesData() {
    if (editTreeCreateDeleteTypes.containsKey(getCmoType())) {
      return true;
    }

    return false;
  }
  
  public boolean canCreateDeleteType(String name) {
    if (hasCreateDeleteTypesData()) {
      // The check only applies to the current cmo type. Use checkAllCanCreateDeleteType to search
      // every recorded type.
      return ((Map)editTreeCreateDeleteTypes.get(getCmoType())).containsKey(name);
    }
    else {
      return false;
    }
  }
  
  /**
   * Searches the maps of every recorded cmo type, whatever the current cmo is, and stops at the
   * first one that has the name.
   */
  public boolean checkAllCanCreateDeleteType(String name) {
    boolean found = false;
    Collection collection = editTreeCreateDeleteTypes.values();
    Iterator iter = collection.iterator();
    while (iter.hasNext()) {
      Map map = (Map)iter.next();
      if (map.containsKey(name)) {
        found = true;
        break;
      }
    }
    
    return found;
  }

  public void addEditTreeRestartRqdAttrs(String attr, boolean restartRqd) {
    // Creates the per-type map on the first attribute seen for this cmo type. Later calls for the
    // same attribute overwrite the flag.
    if (! editTreeRestartRqdAttrs.containsKey(getCmoType())) {
      editTreeRestartRqdAttrs.put(getCmoType(), new HashMap());
    }
    ((Map)editTreeRestartRqdAttrs.get(getCmoType())).put(attr, new Boolean(restartRqd));
  }
  
  public boolean hasRestartRqdAttrs(String attr) {
    if (hasRestartRqdData()) {
      return ((Map)editTreeRestartRqdAttrs.get(getCmoType())).containsKey(attr);
    }
    else {
      return false;
    }
  }

  public boolean hasRestartRqdData() {
    if (editTreeRestartRqdAttrs.containsKey(getCmoType())) {
      return true;
    }

    return false;
  }

  /**
   * Whether a restart is required for this attribute of the current cmo type.
   * 
   * @param attr
   * @return
   */
  public boolean isRestartRqd(String attr) {
    // Returns false both when the cmo type has no recorded data and when this attribute was never
    // recorded.
    if (hasRestartRqdAttrs(attr)) {
      return ((Boolean)((Map)editTreeRestartRqdAttrs.get(getCmoType())).get(attr)).booleanValue();
    }
    else {
      return false;
    }
  }

  public boolean isAdminServer() {
    return adminServer;
  }

  public void setAdminServer(boolean adminServer) {
    this.adminServer = adminServer;
  }

  public boolean isCheckedAdminServer() {
    return checkedAdminServer;
  }

  public void setCheckedAdminServer(boolean checkedAdminServer) {
    this.checkedAdminServer = checkedAdminServer;
  }

  public void addScript(String name, String content) {
    // A script added under an existing name replaces the old content.
    scripts.put(name, content);
  }
  
  public boolean hasScript(String name) {
    return scripts.containsKey(name);
  }

  public String getScript(String name) {
    return (String)scripts.get(name);
  }

  public Collection getScripts() {
    // HashMap's keySet is a live view, so removing a name from it also removes that script.
    return scripts.keySet();
  }

  public void addFile(String name, String path) {
    // A file added under an existing name replaces the old path.
    files.put(name, path);
  }
  
  public boolean hasFile(String name) {
    return files.containsKey(name);
  }

  public String getFile(String name) {
    return (String)files.get(name);
  }

  public Collection getFiles() {
    // HashMap's keySet is a live view, so removing a name from it also removes that file.
    return files.keySet();
  }

  
  public int getLsChildrenRecurseDepth() {
    return lsChildrenRecurseDepth;
  }

  
  public void setLsChildrenRecurseDepth(int lsChildrenRecurseDepth) {
    this.lsChildrenRecurseDepth = lsChildrenRecurseDepth;
  }


  
  /**
   * @return the showLsManualTooltip
   */
  public boolean isShowLsManualTooltip() {
    return showLsManualTooltip;
  }


  
  /**
   * @param showLsManualTooltip the showLsManualTooltip to set
   */
  public void setShowLsManualTooltip(boolean showLsManualTooltip) {
    this.showLsManualTooltip = showLsManualTooltip;
  }

  public String getServerName() {
    return serverName;
  }

  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  public String getDomainName() {
    return domainName;
  }

  public void setDomainName(String domainName) {
    this.domainName = domainName;
  }

}
