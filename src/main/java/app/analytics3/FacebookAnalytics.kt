package app.analytics3

import android.util.Log
import app.analytics.tracking.AnalyticsTracker

/**
 * The Facebook events listener of the analytics composite. A plain stand-in: the Facebook SDK is
 * not part of this build, so the events it is given go to the Android log.
 */
class FacebookAnalytics : AnalyticsTracker {

    override fun trackEventWithParams(eventName: String, properties: Map<String, Any?>) {
        Log.i(TAG, "event $eventName $properties")
    }

    private companion object {
        const val TAG = "FacebookAnalytics"
    }
}
