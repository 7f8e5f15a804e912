package zentavia.webapp.layout;

/**
 * The bottom of every page: the bottom frame as the session last chose it.
 */
public class FooterHandler extends BottomFrameHandler {

	protected void setContent() {
	}
}
