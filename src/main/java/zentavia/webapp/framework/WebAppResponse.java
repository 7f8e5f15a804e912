/*
 * Web-layer response type that adds no members to the framework response.
 */
package zentavia.webapp.framework;

import zentavia.framework.ZentaViaResponse;

public interface WebAppResponse extends ZentaViaResponse {
}
