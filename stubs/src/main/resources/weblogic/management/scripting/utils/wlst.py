# Stand-in for WebLogic Server's WLST commands: the commands and variables that the console and its
# scripts call, working on the stand-in domain through weblogic.standin.WlstClient (JMX).
import sys
from java.lang import Exception as _JavaException
from weblogic.standin import WlstClient as _WlstClient

class WLSTException(Exception):
    pass

_client = _WlstClient()
_tree = 'serverConfig'
_path = '/'
_paths = {}
_lastStack = 'No stack trace available.'
_TREES = ['serverConfig', 'domainConfig', 'edit', 'serverRuntime', 'domainRuntime', 'jndi', 'custom']

connected = 'false'
version = None
serverName = None
domainName = None
isAdminServer = None
username = None
mbs = None
cmo = None

def _fail(msg, stack=None):
    global _lastStack
    _lastStack = stack or msg
    print msg
    raise WLSTException(msg)

def _call(f, *args):
    if not _client.isConnected():
        _fail('You will need to be connected to a running server to execute this command')
    try:
        v = f(*args)
    except _JavaException, e:
        _fail('Error: ' + _WlstClient.message(e), _WlstClient.stack(e))
    if isinstance(v, unicode):
        v = v.encode('utf-8')
    elif isinstance(v, long) and -2147483648 <= v <= 2147483647:
        v = int(v)
    return v

def _svc():
    return _client.service()

def _split(p):
    if p is not None and ':' in p.split('/')[0]:
        t, rest = p.split(':', 1)
        if t in _TREES:
            return t, rest or '/'
    return None, p

def _abs(p):
    t, rest = _split(p)
    if t is None:
        return _tree, _call(_svc().resolve, _tree, _path, rest)
    return t, _call(_svc().resolve, t, '/', rest)

def _attrPath(name):
    t, rest = _split(name)
    base = _path
    if t is None:
        t = _tree
    else:
        base = '/'
    i = rest.rfind('/')
    parent = ''
    if i > 0:
        parent = rest[:i]
    elif i == 0:
        parent = '/'
    p = _call(_svc().resolve, t, base, parent)
    return t, p.rstrip('/') + '/' + rest[i + 1:]

class _MBean:
    def __init__(self, on, tree, path):
        self.on, self.tree, self.path = on, tree, path
    def __repr__(self):
        return '[MBeanServerInvocationHandler]' + self.on
    __str__ = __repr__
    def __getattr__(self, name):
        if name.startswith('__'):
            raise AttributeError(name)
        base = self.tree + ':' + self.path.rstrip('/') + '/'
        def call(*args):
            if not args and name.startswith('get') and len(name) > 3:
                return get(base + name[3:])
            if not args and name.startswith('is') and len(name) > 2:
                return get(base + name[2:])
            if len(args) == 1 and name.startswith('set') and len(name) > 3:
                return set(base + name[3:], args[0])
            return _call(_svc().invoke, _client.user(), self.tree, self.path, name, list(args))
        return call

def _setCmo():
    global cmo
    on = _call(_svc().cmo, _tree, _path)
    if on:
        cmo = _MBean(on, _tree, _path)
    else:
        cmo = None

def connect(username=None, password=None, url=None):
    global connected, version, serverName, domainName, isAdminServer, mbs, _tree, _path
    try:
        _client.connect(username, password, url)
    except _JavaException, e:
        _fail('Error occured while performing connect : ' + _WlstClient.message(e), _WlstClient.stack(e))
    globals()['username'] = username
    connected = 'true'
    version = _call(_svc().getVersion)
    serverName = _call(_svc().getServerName)
    domainName = _call(_svc().getDomainName)
    isAdminServer = _call(_svc().isAdminServer) and 'true' or 'false'
    mbs = _client.connection()
    _tree, _path = 'serverConfig', '/'
    _setCmo()
    print "Connected to server '%s' that belongs to domain '%s'." % (serverName, domainName)

def disconnect(force='false'):
    global connected, cmo, mbs
    if _client.isConnected():
        _client.disconnect()
        print 'Disconnected from weblogic server: %s' % serverName
    connected = 'false'
    cmo = None
    mbs = None

def _switch(tree):
    global _tree, _path
    _call(_svc().getVersion)
    _paths[_tree] = _path
    _tree = tree
    _path = _paths.get(tree, '/')
    _setCmo()
    kind = 'read-only'
    if tree in ('edit', 'custom'):
        kind = 'writable'
    print "Location changed to %s tree. This is a %s tree." % (tree, kind)

def serverConfig():
    _switch('serverConfig')

def domainConfig():
    _switch('domainConfig')

def edit():
    _switch('edit')

def serverRuntime():
    _switch('serverRuntime')

def domainRuntime():
    _switch('domainRuntime')

def jndi():
    _switch('jndi')

def custom():
    _switch('custom')

def cd(mbeanName):
    global _tree, _path
    _tree, _path = _abs(mbeanName)
    _setCmo()
    return cmo

def pwd():
    return _tree + ':' + _path

def ls(moveDir=None, returnMap='false', returnType=''):
    mode = returnType or ''
    t, p = _tree, _path
    if moveDir in ('a', 'c', 'o'):
        mode = moveDir
    elif moveDir:
        t, p = _abs(moveDir)
    sys.stdout.write(_call(_svc().ls, _client.user(), t, p, mode))

def get(attrName):
    t, p = _attrPath(attrName)
    return _call(_svc().get, _client.user(), t, p)

def set(attrName, value):
    t, p = _attrPath(attrName)
    if not isinstance(value, basestring) and value in (True, False):
        value = value and 'true' or 'false'
    _call(_svc().set, _client.user(), t, p, str(value))

def man(attrName=None):
    if attrName is None:
        print 'Use man(name) with the name of a child, attribute or operation of the current MBean.'
    else:
        sys.stdout.write(_call(_svc().man, _tree, _path, attrName))

def find(name=None, type=None, searchInstancesOnly='true'):
    sys.stdout.write(_call(_svc().find, _tree, name or '', type or '', str(searchInstancesOnly).lower() != 'false'))

def invoke(methodName, parameters=None, signature=None):
    return _call(_svc().invoke, _client.user(), _tree, _path, methodName, list(parameters or []))

def exportDiagnosticDataFromServer(logicalName='ServerLog', query='', beginTimestamp=0, endTimestamp=None,
                                   exportFileName='export.xml'):
    from java.lang import Long
    from javax.management import ObjectName
    names = list(_call(mbs.queryNames, ObjectName('com.bea:Type=WLDFDataAccessRuntime,Name=%s,*' % logicalName), None))
    if not names:
        _fail('Error: No diagnostic data accessor named ' + logicalName)
    archive = names[0]
    columns = [c.getColumnName() for c in _call(mbs.getAttribute, archive, 'Columns')]
    end = endTimestamp is None and Long.MAX_VALUE or long(endTimestamp)
    sig = ['java.lang.String']
    cursor = _call(mbs.invoke, archive, 'openCursor', [Long(long(beginTimestamp)), Long(end), query],
                   ['long', 'long', 'java.lang.String'])
    out = open(exportFileName, 'w')
    out.write('<DiagnosticData>\n')
    count = 0
    rows = _call(mbs.invoke, archive, 'fetch', [cursor], sig)
    while len(rows) > 0:
        for row in rows:
            count = count + 1
            out.write('<DataRecord>')
            for i in range(len(columns)):
                text = str(row[i]).replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;')
                out.write('<ColumnData name="%s">%s</ColumnData>' % (columns[i], text))
            out.write('</DataRecord>\n')
        rows = _call(mbs.invoke, archive, 'fetch', [cursor], sig)
    _call(mbs.invoke, archive, 'closeCursor', [cursor], sig)
    out.write('</DiagnosticData>\n')
    out.close()
    print 'Exported %d records to %s' % (count, exportFileName)

def dumpStack():
    print _lastStack

def _edit(command, arg=None):
    sys.stdout.write(_call(_svc().edit, _client.user(), command, arg))

def startEdit(waitTimeInMillis=0, timeOutInMillis=-1, exclusive='false'):
    _edit('startEdit')

def save(timeout=None, block=None):
    _edit('save')

def activate(timeout=None, block=None):
    _edit('activate')

def undo(unactivateChanges='false', defaultAnswer='y'):
    _edit('undo', str(unactivateChanges))

def validate():
    _edit('validate')

def cancelEdit(defaultAnswer='y'):
    _edit('cancelEdit')

def showChanges(onlyInMemory='false'):
    _edit('showChanges', str(onlyInMemory))

def isRestartRequired(attributeName=None):
    if attributeName is None:
        return _call(_svc().isRestartRequired) and 1 or 0
    _edit('isRestartRequired', _tree + '|' + _path + '|' + attributeName)

class _ConfigManager:
    def isEditor(self):
        return _call(_svc().isEditor, _client.user()) and 1 or 0
    def undoUnactivatedChanges(self):
        _edit('undo', 'true')
    def __repr__(self):
        return '[MBeanServerInvocationHandler]com.bea:Name=ConfigurationManager,Type=weblogic.management.mbeanservers.edit.ConfigurationManagerMBean'

def getConfigManager():
    return _ConfigManager()

_HELP = [
    ('browse', 'cd', 'Navigate the hierarchy of configuration or runtime beans.', 'cd(mbeanName)', "cd('Servers')"),
    ('browse', 'ls', 'List all child beans and/or attributes for the current configuration or runtime bean.', 'ls([moveDir],[returnMap],[returnType])', "ls('a')"),
    ('browse', 'pwd', 'Display the current location in the configuration or runtime bean hierarchy.', 'pwd()', 'pwd()'),
    ('browse', 'find', 'Find the MBeans that have an attribute of the given name, and their values.', 'find([name],[type],[searchInstancesOnly])', "find('ListenPort')"),
    ('information', 'get', 'Return the value of the specified attribute.', 'get(attrName)', "get('Name')"),
    ('information', 'man', 'Display help for the child, attribute or operation of the current MBean.', 'man([attrName])', "man('ListenPort')"),
    ('information', 'dumpStack', 'Display the stack trace of the last failed command.', 'dumpStack()', 'dumpStack()'),
    ('information', 'invoke', 'Invoke a management operation on the current MBean.', 'invoke(methodName,parameters,signature)', "invoke('isSet',['Notes'],['java.lang.String'])"),
    ('trees', 'serverConfig', 'Navigate to the last MBean in the server configuration tree.', 'serverConfig()', 'serverConfig()'),
    ('trees', 'domainConfig', 'Navigate to the last MBean in the domain configuration tree.', 'domainConfig()', 'domainConfig()'),
    ('trees', 'edit', 'Navigate to the last MBean in the edit tree.', 'edit()', 'edit()'),
    ('trees', 'serverRuntime', 'Navigate to the last MBean in the server runtime tree.', 'serverRuntime()', 'serverRuntime()'),
    ('trees', 'domainRuntime', 'Navigate to the last MBean in the domain runtime tree.', 'domainRuntime()', 'domainRuntime()'),
    ('trees', 'jndi', 'Navigate to the JNDI tree of the server.', 'jndi()', 'jndi()'),
    ('trees', 'custom', 'Navigate to the root of the custom MBeans.', 'custom()', 'custom()'),
    ('editing', 'startEdit', 'Start a configuration edit session on behalf of the current user.', 'startEdit([waitTimeInMillis],[timeOutInMillis],[exclusive])', 'startEdit()'),
    ('editing', 'set', 'Set the value of the specified attribute in the current edit session.', 'set(attrName,value)', "set('Notes','test')"),
    ('editing', 'save', 'Save the edits that have been made but have not yet been saved.', 'save()', 'save()'),
    ('editing', 'activate', 'Activate the changes saved during the current edit session, saving the ones in memory first.', 'activate([timeout],[block])', 'activate()'),
    ('editing', 'undo', 'Revert all unsaved (and with unactivateChanges saved) changes.', 'undo([unactivateChanges],[defaultAnswer])', 'undo()'),
    ('editing', 'validate', 'Validate the changes that have been made but not yet saved.', 'validate()', 'validate()'),
    ('editing', 'cancelEdit', 'Cancel the edit session, release the edit lock and drop the changes in memory.', 'cancelEdit([defaultAnswer])', 'cancelEdit()'),
    ('editing', 'showChanges', 'Show the changes saved but not activated, or with onlyInMemory the ones in memory.', 'showChanges([onlyInMemory])', "showChanges('true')"),
    ('editing', 'isRestartRequired', 'Whether activated changes need a restart, or whether changing the attribute does.', 'isRestartRequired([attributeName])', "isRestartRequired('ListenPort')"),
    ('editing', 'getConfigManager', 'Return the configuration manager of the edit session.', 'getConfigManager()', 'cMgr = getConfigManager()'),
    ('control', 'connect', 'Connect WLST to a running server.', 'connect([username],[password],[url])', "connect('weblogic','welcome1','t3://localhost:7001')"),
    ('control', 'disconnect', 'Disconnect WLST from the server.', 'disconnect([force])', 'disconnect()'),
    ('information', 'help', 'Display help for the WLST commands.', 'help([topic])', "help('cd')"),
    ('information', 'exportDiagnosticDataFromServer', 'Export the records of a WLDF archive of the server, as XML, to a file.', 'exportDiagnosticDataFromServer([logicalName],[query],[beginTimestamp],[endTimestamp],[exportFileName])', "exportDiagnosticDataFromServer(logicalName='ServerLog', exportFileName='log.xml')"),
]

_TOPICS = [('all', 'List all WLST commands available.'),
           ('browse', 'List commands for browsing MBeans.'),
           ('control', 'List commands for connecting to a server.'),
           ('editing', 'List commands for editing the configuration.'),
           ('information', 'List commands for displaying information.'),
           ('trees', 'List commands for changing trees.')]

def _helpLine(name, text):
    return "    %-32s %s" % ("help('%s')" % name, text)

def help(topic=None):
    if topic is None:
        print 'WLST is a command line scripting tool to configure and administer WebLogic Server. Try:'
        for name, text in _TOPICS:
            print _helpLine(name, text)
        return
    for category, name, desc, syntax, example in _HELP:
        if name == topic or topic == '*':
            print 'Description:'
            print desc
            print
            print 'Syntax:'
            print syntax
            print
            print 'Example:'
            print example
            print
    if topic == '*':
        return
    shown = [h for h in _HELP if topic in ('all', h[0])]
    if shown:
        print 'WLST %s commands:' % topic
        for category, name, desc, syntax, example in shown:
            print _helpLine(name, desc)
    elif topic not in [h[1] for h in _HELP]:
        print 'No help available for %s.' % topic
