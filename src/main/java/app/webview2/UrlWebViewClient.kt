/*
 * WebView client that cancels every SSL error and passes each navigation request's URL to
 * onUrlClick instead of loading it. A missing certificate also shows a short toast before the
 * error is cancelled.
 */
package app.webview2

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

internal class UrlWebViewClient(private val onUrlClick: (String) -> Unit) : WebViewClient() {

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        if (error == null) {
            handler?.cancel()
            return
        }

        val certificate = error.certificate
        // Only this path notifies the user; the other error paths cancel silently.
        if (certificate == null) {
            Toast.makeText(
                view?.context,
                "Host without secure certificate can't be used!",
                Toast.LENGTH_SHORT
            ).show()
            handler?.cancel()
            return
        }

        // A certificate that failed validation is never trusted, even while it has not expired
        handler?.cancel()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        request?.let {
            onUrlClick.invoke(it.url.toString())
        }
        // Returning true keeps the WebView from loading the URL itself, even when the request is
        // null.
        return true
    }
}
