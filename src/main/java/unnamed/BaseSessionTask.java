/*
 * Abstract base for a named task bound to a session id and a tracker; subclasses build a root node
 * and handle commands.
 */
package unnamed;

public abstract class BaseSessionTask extends NamedElement {

	public final ContainingClass tracker;

	/**
	 * The session id goes to the named parent together with the logger, and the tracker is kept
	 * for subclasses.
	 */
	public BaseSessionTask(QualifiedName sessionId, ContainingClass tracker, ElementLogger logger) {

		super(logger, sessionId);
		this.tracker = tracker;
	}

	public abstract RootNode buildRoot();

	public abstract void handleCommand(Command command);
}
