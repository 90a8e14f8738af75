/*
 * Once the main process is created, listens for a push-token broadcast and persists every token it
 * receives, also seeding the old-token slot on first receipt.
 */
package push

import android.app.Application
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import push.token.PushPreferences
import push2.PushTokenReceiver
import app.lifecycle4.ApplicationCallbacks

class PushTokenInitializer(
    private val pushPreference: PushPreferences
) : ApplicationCallbacks {

    /**
     * The receiver is never unregistered here, so it lives with the process; RECEIVER_NOT_EXPORTED
     * keeps broadcasts from other apps from reaching it.
     */
    override fun onMainProcessCreate(application: Application) {
        val filter = IntentFilter("uz.korzinka.go.data.mobile.services.messaging.model.PushToken.EVENT_KEY")
        // Always stores the newest token; the primary token is only set when none exists yet
        ContextCompat.registerReceiver(
            application, PushTokenReceiver { token ->
                pushPreference.savePushToken(token)
                // An empty old token counts as unset.
                if (pushPreference.getOldPushToken().isEmpty()) {
                    pushPreference.saveOldPushToken(token)
                }
            }, filter, ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }
}
