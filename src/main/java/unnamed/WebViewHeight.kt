/*
 * Web view height helpers: ResizingWebViewClient runs the view's resize script after each page
 * load, and HeightUpdate applies a reported height string to the view's layout params.
 */
package unnamed

import android.webkit.WebView
import android.webkit.WebViewClient
import dk.tallazo.tv2regionerne.core_ui_mobile.views.ArticleContentWebView

/** Told the height a web view's page reports. */
fun interface HeightListener {
    fun onHeight(height: Int)
}

/** Sets the web view's height to the page's reported height (CSS pixels, taken as dp). */
class HeightUpdate(private val view: WebView, private val height: String) : Runnable {
    override fun run() {
        // A non-numeric string changes nothing; 12.7 is truncated to 12 before
        // ResourceUtils.dpToPx.
        val dp = height.toFloatOrNull() ?: return
        view.layoutParams = view.layoutParams.apply { this.height = ResourceUtils.dpToPx(dp.toInt()) }
    }
}

/** Once a page has loaded, starts its height reports. */
internal class ResizingWebViewClient(private val view: ArticleContentWebView) : WebViewClient() {
    override fun onPageFinished(webView: WebView, url: String?) {
        // removePrefix drops a leading javascript: scheme and leaves a script without it
        // unchanged.
        view.evaluateJavascript(view.resizeScript.removePrefix("javascript:"), null)
    }
}
