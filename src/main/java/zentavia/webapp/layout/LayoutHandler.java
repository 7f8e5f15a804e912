/*
 * Empty abstract base that groups the layout handlers under WebAppHandlerImpl.
 */
package zentavia.webapp.layout;

import zentavia.webapp.framework.impl.WebAppHandlerImpl;

public abstract class LayoutHandler extends WebAppHandlerImpl {
	
}
