/*
 * Contract that supplies an array of feature names and a WebkitToCompatConverterBoundaryInterface
 * instance.
 */
package unnamed;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface CompatConverterProvider {
    public abstract String[] getFeatureNames();

    public abstract WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
