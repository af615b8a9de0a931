/*
 * Fills the activity with a WebView made in code and loads the intent's URL. The page history
 * takes back presses first.
 */
package dk.tallazo.tv2regionerne.feature_web_page.ui

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** A web page in the app: the url of extra_url, links followed in place, back goes back in the page. */
class WebPageActivity : AppCompatActivity() {
    lateinit var webView: WebView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a WebViewClient set, links load inside this WebView instead of being handed to
        // another app.
        webView = WebView(this).apply { webViewClient = WebViewClient() }
        setContentView(webView)
        // Without the extra, the view stays blank.
        intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        const val EXTRA_URL = "extra_url"
    }
}
