# ZentaVia WLDF accessor: reads the harvested data archive of the domain's servers through their
# WLDF data access runtime MBeans (mbs is the connection of this WLST interpreter).
import re
from java.lang import Long
from javax.management import ObjectName

class Accessor:

    ARCHIVE = 'com.bea:Type=WLDFDataAccessRuntime,Name=HarvestedDataArchive,*'

    def toList(self, value):
        """'None' or '' is no value, "['a' , 'b']" several, anything else one."""
        if value is None or value in ('', 'None'):
            return []
        if value.startswith('['):
            return [str(v) for v in eval(value)]
        return [value]

    def quoteAll(self, values):
        return ','.join(["'" + v.replace("'", "''") + "'" for v in values])

    def records(self, servers, query, start, end):
        """Yields (server, columns, row) of the archive records that match."""
        wanted = self.toList(servers)
        for archive in mbs.queryNames(ObjectName(self.ARCHIVE), None):
            server = archive.getKeyProperty('ServerRuntime')
            if wanted and server not in wanted:
                continue
            columns = [c.getColumnName() for c in mbs.getAttribute(archive, 'Columns')]
            cursor = mbs.invoke(archive, 'openCursor', [Long(start), Long(end), query],
                                ['long', 'long', 'java.lang.String'])
            try:
                rows = mbs.invoke(archive, 'fetch', [cursor], ['java.lang.String'])
                while len(rows) > 0:
                    for row in rows:
                        yield server, columns, row
                    rows = mbs.invoke(archive, 'fetch', [cursor], ['java.lang.String'])
            finally:
                mbs.invoke(archive, 'closeCursor', [cursor], ['java.lang.String'])

    def getDomainWideHistory(self, servers, harvestedType, attributes, instances, start, end,
                             subQuery, typeRegex, attributeRegex, instanceRegex):
        """Prints server|instance|attribute|time|value for each sample of the window."""
        query = []
        if harvestedType and harvestedType != 'None':
            query.append("TYPE = '%s'" % harvestedType.replace("'", "''"))
        if self.toList(attributes):
            query.append('ATTRNAME IN (%s)' % self.quoteAll(self.toList(attributes)))
        if self.toList(instances):
            query.append('NAME IN (%s)' % self.quoteAll(self.toList(instances)))
        if subQuery:
            query.append('(' + subQuery + ')')
        for server, columns, row in self.records(servers, ' AND '.join(query), start, end):
            value = dict(zip(columns, row))
            if typeRegex and not re.search(typeRegex, value['TYPE']):
                continue
            if attributeRegex and not re.search(attributeRegex, value['ATTRNAME']):
                continue
            if instanceRegex and not re.search(instanceRegex, value['NAME']):
                continue
            print '%s|%s|%s|%s|%s' % (server, value['NAME'], value['ATTRNAME'], value['TIMESTAMP'], value['ATTRVALUE'])

    def getHarvestedInstances(self, servers, harvestedType, start, end):
        """Prints the instances that have samples of the type in the window, one a line."""
        seen = {}
        for server, columns, row in self.records(servers, "TYPE = '%s'" % harvestedType.replace("'", "''"), start, end):
            name = row[columns.index('NAME')]
            if not seen.has_key(name):
                seen[name] = 1
                print name
