/*
 * Contract for any object that can hand out its Session.
 */
package unnamed;

public interface HasSession {
    Session getSession();
}
