/*
 * Loads pages into a WebView that is held weakly, reports navigation to onUrlChange, and turns
 * statuses posted by the page into ScreenEvent callbacks. The constructor enables JavaScript,
 * installs UrlChangeClient and registers a message listener. loadUrl records the page whose origin
 * later decides which incoming messages are accepted. The WebView does not follow navigation
 * requests itself; it reports their URLs, so the caller decides what to load next.
 */
package app.web

import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import status.ScreenEvent
import java.lang.ref.WeakReference
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class WebViewBridge(
    webView: WebView,
    onUrlChange: (String) -> Unit,
    onWebAction: (ScreenEvent) -> Unit
) {

    /**
     * The view is held weakly so the bridge does not keep it alive. The getter below throws
     * IllegalArgumentException once the view has been collected, so loadUrl needs a live view.
     */
    private val webViewRef = WeakReference(webView)

    private val webView: WebView
        get() = requireNotNull(webViewRef.get())

    /** The page this bridge loaded; only its main frame, on its origin, may report a status. */
    private var pageUrl: Uri? = null

    init {
        webView.settings.javaScriptEnabled = true

        webView.webViewClient = UrlChangeClient(onUrlChange = onUrlChange)
        setupWebMessageListener(webView, onWebAction = onWebAction)
    }

    /**
     * Listens for messages posted by the page and reports the status they carry to [onWebAction].
     */
    private fun setupWebMessageListener(
        webView: WebView,
        onWebAction: (ScreenEvent) -> Unit,
    ) {
        // Without this feature no listener is registered, and onWebAction is never called.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
            WebViewCompat.addWebMessageListener(
                webView,
                "amazing_event",
                allowedOrigins
            ) { view, message, sourceOrigin, isMainFrame, replyProxy ->
                val page = pageUrl
                if (!isMainFrame || page == null || sourceOrigin.scheme != page.scheme ||
                    !sourceOrigin.host.equals(page.host, ignoreCase = true) || sourceOrigin.port != page.port
                ) return@addWebMessageListener
                dispatchWebMessage(
                    onWebAction,
                    view,
                    message,
                    sourceOrigin,
                    isMainFrame,
                    replyProxy

                )
            }
        }

    }

    // Listeners
    private class UrlChangeClient(
        private val onUrlChange: (String) -> Unit
    ) : WebViewClient() {

        /**
         * Reports every history entry, reloads included, to onUrlChange.
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            url?.let(onUrlChange)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            e: SslError?
        ) {
            val cert: SslCertificate? = e?.certificate
            // The toast appears only when an error arrives without a certificate; other errors
            // show nothing here.
            if (e != null && cert == null) {
                Toast.makeText(
                    view?.context,
                    "Host without secure certificate can't be used!",
                    Toast.LENGTH_SHORT
                ).show()
            }

            // leave the decision to the platform, which cancels the load on any certificate error
            super.onReceivedSslError(view, handler, e)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Both branches return true, so the WebView itself never follows a navigation; the URL
            // only reaches onUrlChange.
            if (request == null) {
                return true
            }

            val url = request.url.toString()
            onUrlChange(url)
            return true
        }
    }

    // Interactions
    fun loadUrl(url: String) {
        // pageUrl is set before loading so that messages from the new page pass the origin check
        // at once.
        pageUrl = Uri.parse(url)
        webView.loadUrl(url)
    }

    companion object {

        /**
         * Any origin may post; the listener then filters messages against pageUrl.
         */
        private val allowedOrigins: Set<String> = setOf("*")

        private fun dispatchWebMessage(
            onWebAction: (ScreenEvent) -> Unit,
            view: WebView,
            message: WebMessageCompat,
            sourceOrigin: Uri,
            isMainFrame: Boolean,
            replyProxy: JavaScriptReplyProxy
        ) {
            // Null data, or JSON without a "status" key, yields ACTIVE; for example, "{}" gives
            // ACTIVE. An unknown status name makes valueOf throw, and malformed JSON throws
            // SerializationException, a subtype of IllegalArgumentException, so both cases drop
            // the message.
            val action = try {
                message.data
                    ?.let { Json.Default.decodeFromString<Map<String, String>>(it) }
                    ?.get("status")
                    ?.let { ScreenEvent.valueOf(it) }
                    ?: ScreenEvent.ACTIVE
            } catch (e: IllegalArgumentException) {
                return
            }

            onWebAction(action)
        }
    }
}
