/*
 * Checks whether an incoming intent is an analytics deep link and turns its URI into a route sent
 * on a flow. canHandle accepts only the GMS event with intent data that contains "appmetrica",
 * ignoring case, and launch sends at most one route and then stays open.
 */
package deeplink3

import android.app.Activity
import android.content.Intent
import android.util.Log
import deeplink2.toRoute
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import navigation.ActivityLauncher
import provider.Event
import action.StatusAction

class DeepLinkResolver : ActivityLauncher {

    override fun canHandle(
        mobileService: Event,
        intent: Intent?,
    ): Boolean {
        return when {
            mobileService == Event.GMS -> {
                if (intent != null) {
                    val url = intent.data?.toString()
                    // If the intent has no data, url is null and the check yields false.
                    url?.contains("appmetrica", ignoreCase = true) ?: false
                } else
                    false
            }

            else -> false
        }
    }

    override fun launch(
        activity: Activity,
        intent: Intent?
    ): Flow<StatusAction> = callbackFlow {
        Log.d("deeplink", "requestDeepLinkFlow: ${intent?.data}")
        // Nothing is sent when the data is null or toRoute returns null.
        intent?.data?.let { uri ->
            uri.toRoute()?.let { route ->
                trySend(route)
            }
        }
        // Keeps the flow open until the collector cancels it.
        awaitClose()
    }
}
