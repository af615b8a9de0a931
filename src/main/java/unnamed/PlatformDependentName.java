/*
 * Holds the qualified name kotlin.internal.PlatformDependent as one shared constant.
 */
package unnamed;

public final class PlatformDependentName
{
    public static final QualifiedName platformDependentName = new QualifiedName("kotlin.internal.PlatformDependent");
}
