package zentavia.framework;

/**
 * Per session request state. No member of it is read yet.
 */
public class RequestData {
}
