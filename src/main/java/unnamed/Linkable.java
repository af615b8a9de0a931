/*
 * Contract for objects that can be joined to another Linkable.
 */
package unnamed;

public interface Linkable {
    void link(Linkable other);
}
