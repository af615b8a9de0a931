/*
 * Wraps a Java class as a class container whose equality, hash code and text all derive from the
 * wrapped class.
 */
package unnamed;

import java.util.Objects;

public final class JavaClassReference implements ClassContainer {

    public final Class<?> jClass;

    @Override public Class<?> getJClass() {
        return jClass;
    }

    @Override public boolean equals(final Object other) {
        // Two references to the same class are equal even if they were built with different module
        // names.
        return other instanceof JavaClassReference && Objects.equals(jClass, ((JavaClassReference) other).jClass);
    }

    @Override public int hashCode() {
        return jClass.hashCode();
    }

    @Override public String toString() {
        return jClass.toString() + " (Kotlin reflection is not available)";
    }

    /**
     * Creates reference to class. The module name is not kept.
     */
    public JavaClassReference(final Class<?> jClass, final String moduleName) {
        super();
        this.jClass = jClass;
    }
}
