/*
 * Callback specialised to Integer values.
 */
package unnamed;

public interface IntegerCallback extends Callback<Integer> {
}
