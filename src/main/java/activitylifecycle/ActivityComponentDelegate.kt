/*
 * Keeps one ReviewRequester for the resumed activity and forwards review requests to it. Each
 * onResume builds a fresh requester, onDestroy drops it, and requestReview does nothing while none
 * is held.
 */
package activitylifecycle

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import androidx.activity.ComponentActivity
import app.lifecycle3.ActivityCallbacks
import app.review.ReviewHost
import app.review.ReviewRequester

internal class ActivityComponentDelegate(
) : ActivityCallbacks, ReviewHost {
    private var component: ReviewRequester? = null

    override fun onResume(activity: ComponentActivity) {
        component = ReviewRequester(activity)
    }

    override fun onDestroy(activity: ComponentActivity) {
        component = null
    }

    override fun requestReview() {
        component?.requestReview()
    }
}
