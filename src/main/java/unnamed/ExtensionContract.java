/*
 * Interface that declares nothing beyond what ExtensionBase already has.
 */
package unnamed;

public interface ExtensionContract extends ExtensionBase {

}
