# ZentaVia common functions, loaded into every WLST interpreter of a session at login.
import re

class ZentaVia:

    def getServers(self):
        """Prints the names of the running servers of the domain, one a line."""
        for server in get('domainRuntime:/ServerRuntimes'):
            name = str(server)
            match = re.search('Name=([^,]*)', name)
            if match:
                name = match.group(1)
            print name
