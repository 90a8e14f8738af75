package app.deeplink

import android.app.Activity
import android.content.Intent
import e8.f_2
import e8.h_2
import navigation.ActivityLauncher
import provider.Event

/**
 * Acts as the router's fallback when no provider matches.
 */
class DefaultIntentHandler : ActivityLauncher {
    override fun launch(activity: Activity, intent: Intent?): f_2 {
        return h_2.n()
    }

    override fun canHandle(mobileService: Event, intent: Intent?): Boolean {
        // This is always false, so no canHandle search selects it.
        return false
    }
}
