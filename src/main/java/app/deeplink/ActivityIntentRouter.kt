/*
 * Sends each intent to the first ActivityLauncher in providers that reports it can handle it, and
 * launches it against the activity last passed to close. Until close has been called, or once that
 * activity has been garbage collected, open returns an empty flow. When no launcher matches,
 * DefaultIntentHandler is used and also yields an empty flow.
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import action.StatusAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import java.lang.ref.WeakReference
import navigation.ActivityLauncher
import navigation.IntentRouter
import provider.Event

class ActivityIntentRouter(private val providers: List<ActivityLauncher>, private val mobileService: Event) :
    IntentRouter {
    private var activity: WeakReference<Activity>? = null
    private fun findHandler(intent: Intent?): ActivityLauncher {
        // When several providers can handle the intent, the earliest in the list wins. A null
        // intent is passed to canHandle unchanged.
        return providers.firstOrNull { it.canHandle(mobileService, intent) } ?: DefaultIntentHandler()
    }

    override fun open(intent: Intent?): Flow<StatusAction> {
        val reference = activity
        if (reference != null) {
            val target = reference.get()
            if (target != null) {
                return findHandler(intent).launch(target, intent)
            }
        }
        return emptyFlow()
    }

    // Keeps only a weak reference to the current activity
    override fun close(activity: Activity) {
        val reference = this.activity
        if (reference != null) reference.clear()
        // Each call replaces the activity that open launches against.
        this.activity = WeakReference(activity)
    }
}
