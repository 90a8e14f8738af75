package app.review

import androidx.activity.ComponentActivity
import java.lang.ref.WeakReference
import O3.l_2
import w4.b_2
import w4.c_2
import w4.d_2

class ReviewRequester(activity: ComponentActivity) : ReviewTrigger {
    /**
     * Held weakly so this object does not keep the activity alive; requestReview does nothing once
     * it has been collected.
     */
    private val activityRef = WeakReference(activity)

    override fun requestReview() {
        val activity = getActivity() ?: return
        val manager = d_2.a(activity)
        manager.a().c { task ->
            launchReviewIfReady(manager, activity, task)
        }
    }

    private fun launchReviewIfReady(
        manager: c_2,
        activity: ComponentActivity,
        task: l_2<b_2>,
    ) {
        if (task.q()) {
            val info = task.m()!!
            manager.b(activity, info)
        }
    }

    private fun getActivity(): ComponentActivity? = activityRef.get()
}
