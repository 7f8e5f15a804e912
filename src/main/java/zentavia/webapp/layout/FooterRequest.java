package zentavia.webapp.layout;

/**
 * Footer layout request, serviced for the internalFooter command.
 */
public class FooterRequest extends LayoutRequest {

	public FooterRequest() {
		super();
		this.setHandler(new FooterHandler());
	}

	public boolean servicesRequest(String command) {
		return INTERNAL_FOOTER.equals(command);
	}
}
