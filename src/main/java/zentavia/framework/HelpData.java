package zentavia.framework;

/**
 * Per session help state. No member of it is read yet.
 */
public class HelpData {
}
