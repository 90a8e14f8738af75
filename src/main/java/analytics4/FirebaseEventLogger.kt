/*
 * Adapts AnalyticsTracker onto Firebase Analytics. A single key and value is stored as a user
 * property. A key with a parameter map is logged as an event.
 */
package analytics4

import android.content.Context
import androidx.core.os.bundleOf
import app.analytics.tracking.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventLogger(context: Context) : AnalyticsTracker {

    private val analytics = FirebaseAnalytics.getInstance(context)

    override fun trackEvent(
        key: String,
        value: String?,
    ) {
        analytics.setUserProperty(key, value)
    }

    override fun trackEventWithParams(
        key: String,
        params: Map<String, Any?>,
    ) {
        // Each map entry becomes a Bundle entry through bundleOf.
        analytics.logEvent(key, bundleOf(*params.toList().toTypedArray()))
    }

}
