/*
 * Reads at class load whether that system property equals "true", case ignored; an unset property
 * gives false.
 */
package unnamed;

public final class CollectionFlags {

   public static final boolean convertArgToSetInRemoveAll = Boolean.parseBoolean(System.getProperty("kotlin.collections.convert_arg_to_set_in_removeAll"));
}
