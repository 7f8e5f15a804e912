/*
 * Web-layer handler type that adds no members to the framework handler contract.
 */
package zentavia.webapp.framework;

import zentavia.framework.ZentaViaHandler;

public interface WebAppHandler extends ZentaViaHandler {
}
