package zentavia.wlst;

/**
 * Constants of the WLST layer. FrameworkConstants extends it; it holds none of its own yet.
 */
public interface WLSTConstants {
}
