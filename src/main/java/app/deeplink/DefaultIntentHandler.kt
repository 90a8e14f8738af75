/*
 * A fallback launcher that accepts no intent and launches nothing: canHandle always returns false
 * and launch returns an empty flow.
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import action.StatusAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import navigation.ActivityLauncher
import provider.Event

class DefaultIntentHandler : ActivityLauncher {
    override fun launch(activity: Activity, intent: Intent?): Flow<StatusAction> {
        return emptyFlow()
    }

    override fun canHandle(mobileService: Event, intent: Intent?): Boolean {
        return false
    }
}
