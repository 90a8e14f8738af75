/*
 * Sets up a WebView and reports its events through callbacks. WebViewController turns on DOM
 * storage and JavaScript, disables the cache and installs AppWebViewClient. That client passes on
 * page start and finish, reports only critical shop.example errors, cancels every SSL error, and
 * decides where each link goes. The WebView is held weakly, so loadUrl and reload throw once it is
 * collected.
 */
package app.web2

import android.graphics.Bitmap
import android.net.http.SslError
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.webkit.WebViewClientCompat
import java.lang.ref.WeakReference
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewFeature

private class AppWebViewClient(
    private val onPageFinishedCallback: () -> Unit,
    private val onPageStartedCallback: () -> Unit,
    private val onReceivedErrorCallback: () -> Unit,
    private val onOpenUrlCallback: (String) -> Unit,
) : WebViewClientCompat() {

    /**
     * Only these connection-level codes count as critical. The -1 used when no code can be read
     * falls to else, so such errors are only logged.
     */
    private fun isCriticalError(errorCode: Int) = when (errorCode) {
        ERROR_BAD_URL,
        ERROR_FAILED_SSL_HANDSHAKE,
        ERROR_TIMEOUT,
        ERROR_IO,
        ERROR_CONNECT,
        ERROR_AUTHENTICATION,
        ERROR_HOST_LOOKUP -> true
        else -> false
    }

    private fun isGoogleUrl(url: String) =
        url.startsWith("https://www.google.com/maps/") || url.startsWith("https://play.google.com")

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceErrorCompat
    ) {
        // Reading the code and the description each needs its WebView feature; without it the code
        // becomes -1 and the description a fixed text.
        val errorCode = if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_CODE)) {
            error.errorCode
        } else {
            -1
        }

        val description = if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_DESCRIPTION)) {
            error.description.toString()
        } else {
            "Unknown error"
        }

        Log.d("onReceiveError", "Code: $errorCode; Description: $description; URL: ${request.url}")

        // Errors from any other host, such as third-party resources, are logged but not reported.
        if (isCriticalError(errorCode) && request.url.host == "shop.example") {
            Log.e("WebViewClient", "Critical error: $errorCode - $description")
            onReceivedErrorCallback.invoke()
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        onPageFinishedCallback()
    }

    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        onPageStartedCallback()
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Pages with certificate errors are never loaded
        if (error != null && error.certificate == null) {
            // The toast appears only when an SslError arrives whose certificate is null. The load
            // is cancelled in every case.
            Toast.makeText(
                view?.context,
                "Host without secure certificate can't be used!",
                Toast.LENGTH_SHORT
            ).show()
        }
        handler?.cancel()
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()

        return when {
            url.startsWith("http://") || url.startsWith("https://") && !isGoogleUrl(url) -> {
                // A URL ending in .pdf is reloaded inside the Drive viewer and returns true,
                // meaning it is handled here. Any other URL returns false, so the WebView loads it
                // itself.
                if (url.endsWith(".pdf")) {
                    view.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=$url")
                    true
                } else {
                    false
                }
            }
            else -> {
                // Other schemes and Google https links leave the WebView through the callback.
                onOpenUrlCallback(url)
                true
            }
        }
    }

}

class WebViewController(
    webView: WebView,
    onPageFinished: () -> Unit,
    onPageStarted: () -> Unit,
    onReceivedError: () -> Unit,
    onOpenUrl: (String) -> Unit,
) {
    private val webViewRef = WeakReference(webView)
    private val webView get() = requireNotNull(webViewRef.get())

    init {
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = AppWebViewClient(
            onPageFinishedCallback = onPageFinished,
            onPageStartedCallback = onPageStarted,
            onReceivedErrorCallback = onReceivedError,
            onOpenUrlCallback = onOpenUrl,
        )
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
    }

    fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    fun reload() = webView.reload()
}
