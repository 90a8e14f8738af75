package navigation

import action.StatusAction
import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.flow.Flow
import provider.Event

/**
 * Handles the intents that it accepts for the device's mobile services, giving the routes they
 * lead to.
 */
interface ActivityLauncher {
  fun canHandle(mobileService: Event, intent: Intent?): Boolean
  fun launch(activity: Activity, intent: Intent?): Flow<StatusAction>
}
