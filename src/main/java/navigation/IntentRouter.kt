package navigation

import action.StatusAction
import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.flow.Flow

/**
 * Routes the intents that open the app (deep links) for the activity last attached by close.
 */
interface IntentRouter {
  fun open(intent: Intent?): Flow<StatusAction>
  fun close(activity: Activity)
}
