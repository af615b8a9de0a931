/*
 * Joins modifier, type-parameter and naming roles, adding a resolver accessor.
 */
package unnamed;

public interface MetadataContainer
    extends ModifierOwner, TypeParameterOwner, NamedElement {
    ResolverInfo getResolver();
}
