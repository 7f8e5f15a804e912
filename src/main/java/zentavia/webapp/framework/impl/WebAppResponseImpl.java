/*
 * Concrete web response that reuses the framework response implementation unchanged; its
 * constructor only calls the superclass.
 */
package zentavia.webapp.framework.impl;

import zentavia.framework.impl.ZentaViaResponseImpl;
import zentavia.webapp.framework.WebAppResponse;

public class WebAppResponseImpl extends ZentaViaResponseImpl implements WebAppResponse {
    
    public WebAppResponseImpl() {
        super();
    }
}
