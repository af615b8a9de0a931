/*
 * Sets force-dark mode on a WebSettings through the WebView support library boundary, after
 * converting the platform settings object to its boundary interface.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public class WebViewSettingsCompat {
    public static BoundaryWrapper getBoundaryAdapter(WebSettings webSettings) {
        // Each call converts anew through the provider's converter and wraps the resulting proxy;
        // nothing is cached.
        return new BoundaryWrapper((WebSettingsBoundaryInterface) ResourceColors.toInterface(WebSettingsBoundaryInterface.class, ((WebkitToCompatConverterBoundaryInterface) WebViewProviderHolder.provider.converter.delegate).convertSettings(webSettings)), 1);
    }

    @SuppressLint({"NewApi"})
    public static void setForceDark(WebSettings webSettings, int forceDarkMode) {
        // When the feature is not supported, the call throws UnsupportedOperationException rather
        // than silently doing nothing.
        if (WebViewFeatureFlag.FORCE_DARK.isSupported()) {
            ((WebSettingsBoundaryInterface) getBoundaryAdapter(webSettings).boundaryInterface).setForceDark(forceDarkMode);
            return;
        }
        throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }
}
