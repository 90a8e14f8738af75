/*
 * Asks Google Play's in-app review API for review info and launches the review flow on the
 * activity if that request succeeds. The activity is held weakly, so a request made after it has
 * been collected does nothing. Failed requests are dropped without retry or report.
 */
package app.review

import androidx.activity.ComponentActivity
import java.lang.ref.WeakReference
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class ReviewRequester(activity: ComponentActivity) : ReviewHost {
    private val activityRef = WeakReference(activity)

    override fun requestReview() {
        val activity = getActivity() ?: return
        val manager = ReviewManagerFactory.create(activity)
        // The listener captures the activity as a strong reference, which keeps it alive until the
        // request completes.
        manager.requestReviewFlow().addOnCompleteListener { task ->
            launchReviewIfReady(manager, activity, task)
        }
    }

    private fun launchReviewIfReady(
        manager: ReviewManager,
        activity: ComponentActivity,
        task: Task<ReviewInfo>,
    ) {
        if (task.isSuccessful) {
            // On a successful task the result is expected to be non-null; if it were null, the !!
            // would throw.
            val info = task.result!!
            manager.launchReviewFlow(activity, info)
        }
    }

    private fun getActivity(): ComponentActivity? = activityRef.get()
}
