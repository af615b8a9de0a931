/*
 * Shows article content in a WebView with JavaScript on and a ResizingWebViewClient as its client.
 * A repeated load of the same URL, or of the same base URL and data pair, is skipped. loadUrl
 * registers a JavaScript bridge named WebViewResizer only when the page host matches a listed host
 * ignoring case, and removes it otherwise. The bridge posts each height the page reports to the
 * view's thread as a HeightUpdate.
 */
package dk.tallazo.tv2regionerne.core_ui_mobile.views

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import unnamed.HeightListener
import unnamed.HeightUpdate
import unnamed.ResizingWebViewClient

/**
 * A [WebView] with dynamic height.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
internal class ArticleContentWebView(
    context: Context,
    attrs: AttributeSet?,
) : WebView(context, attrs) {
    private var heightListener : HeightListener? = null

    private var currentUrl: String? = null
    private var baseUrl: String? = null
    private var currentData: String? = null
    private val trustedHosts = listOf("bazo")

    /**
     * JavascriptInterface methods are called off the main thread, so the height is handed to post
     * to run on the view's thread.
     */
    private inner class HeightBridge {
        @JavascriptInterface
        fun processHeight(height: String) {
            post(HeightUpdate(this@ArticleContentWebView, height))
        }
    }

    init {
        settings.javaScriptEnabled = true
        webViewClient = ResizingWebViewClient(this)
    }

    override fun loadDataWithBaseURL(
        baseUrl: String?,
        data: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?,
    ) {
        // Both the base URL and the data must match for the load to be skipped; two null base URLs
        // count as equal.
        if (this.baseUrl == baseUrl && currentData == data) {
            return
        }

        this.baseUrl = baseUrl
        currentData = data
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    override fun loadUrl(url: String) {
        if (currentUrl == url) {
            return
        }

        // Uri.parse gives a null host for strings with no authority part, and such URLs are
        // treated as not listed.
        val host = Uri.parse(url).host
        val isTrusted = host != null && trustedHosts.any { trusted -> host.equals(trusted, true) }

        if (isTrusted) {
            // The bridge is added before super.loadUrl so that the page now loading can reach it.
            addJavascriptInterface(HeightBridge(), "WebViewResizer")
        } else {
            removeJavascriptInterface("WebViewResizer")
        }

        // Loading the same URL again is skipped until a different URL has been loaded.
        currentUrl = url
        super.loadUrl(url)
    }

    fun setHeightListener(heightListener: HeightListener) {
        this.heightListener = heightListener
    }

    /**
     * The script reads the body's offsetHeight each time the body's first child resizes and passes
     * it to the bridge registered in loadUrl.
     */
    internal val resizeScript = "javascript:" +
            "const resizeObserver = new window.ResizeObserver(entries => {                               \n" +
            "                                window.WebViewResizer.processHeight(document.querySelector('body').offsetHeight);\n" +
            "                        });\n" +
            "                        resizeObserver.observe(document.body.children[0]);"
}
