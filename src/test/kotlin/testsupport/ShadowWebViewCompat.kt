package testsupport

import android.webkit.WebView
import androidx.webkit.WebViewCompat
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test only: Robolectric has no WebView provider, so the web message listener feature is reported
 * as supported and the listener a page's messages would reach is kept in [listeners] by its name.
 */
@Implements(className = "androidx.webkit.WebViewCompat", isInAndroidSdk = false)
class ShadowWebViewCompat {
    companion object {
        val listeners = mutableMapOf<String, WebViewCompat.WebMessageListener>()

        @JvmStatic
        @Implementation
        fun addWebMessageListener(
            webView: WebView,
            jsObjectName: String,
            allowedOriginRules: Set<String>,
            listener: WebViewCompat.WebMessageListener,
        ) {
            listeners[jsObjectName] = listener
        }
    }
}

/** Test only: see [ShadowWebViewCompat]. */
@Implements(className = "androidx.webkit.WebViewFeature", isInAndroidSdk = false)
class ShadowWebViewFeature {
    companion object {
        @JvmStatic
        @Implementation
        fun isFeatureSupported(feature: String): Boolean = true
    }
}
