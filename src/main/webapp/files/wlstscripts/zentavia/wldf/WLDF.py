# ZentaVia WLDF functions: the harvester configuration of the domain's WLDF system resource, whose
# name is the system property zentavia.script.sys.prop.resource.name (createdByZentaVia if unset).
from java.lang import System

class WLDF:

    def getHarvesterPath(self):
        name = System.getProperty('zentavia.script.sys.prop.resource.name', 'createdByZentaVia')
        return 'serverConfig:/WLDFSystemResources/%s/WLDFResource/%s/Harvester/%s/HarvestedTypes' % (name, name, name)

    def getHarvestedTypes(self):
        """Prints each harvested type with its attributes: type|attr1,attr2"""
        path = self.getHarvesterPath()
        for harvestedType in get(path):
            attributes = get(path + '/' + harvestedType + '/HarvestedAttributes')
            print '%s|%s' % (harvestedType, ','.join([str(a) for a in attributes]))
