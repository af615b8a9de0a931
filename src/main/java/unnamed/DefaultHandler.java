/*
 * Concrete AbstractHandler that adds nothing, so the base behavior can be instantiated.
 */
package unnamed;

public class DefaultHandler extends AbstractHandler {}
