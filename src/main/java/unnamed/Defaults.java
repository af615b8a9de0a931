/*
 * Final holder of the integer constant DEFAULT, set to zero.
 */
package unnamed;

public final class Defaults extends BaseDefaults {
  public static final int DEFAULT =
      0;
}
