package app.push.lifecycle

import analytics3.AnalyticsManager
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.core.content.IntentCompat
import app.card4.NotificationMetricDao
import app.lifecycle3.ActivityCallbacks
import app.network.PluginRestClient
import app.screens.ApiProvider
import app.screens.ScreenRoute
import deeplink.DeepLinkRouter
import dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Routes the notification an intent was opened from: the push payload (the "push_data" extra that
 * the push receiver and the widget put on the MainActivity intent) goes to the deeplink router,
 * whose screen routes the screens collect from [api].
 */
class NotificationOpenPlugin(
    analyticsManager: AnalyticsManager,
    private val coroutineDispatchers: DispatcherProvider,
    private val notificationMetricDao: NotificationMetricDao,
    private val pluginRestClient: PluginRestClient,
) : ActivityCallbacks, ApiProvider {

    private val router = DeepLinkRouter(analyticsManager)
    private var job: Job? = null

    override val api: Flow<ScreenRoute>
        get() = router.api

    override fun onNewIntent(intent: Intent?) {
        val extras = intent?.let { IntentCompat.getSerializableExtra(it, PUSH_DATA, HashMap::class.java) } ?: return
        // Taken off the intent, so the same notification is not routed again on recreation.
        intent.removeExtra(PUSH_DATA)
        val data = extras.entries.associate { (key, value) -> key.toString() to value?.toString() }
        job = CoroutineScope(coroutineDispatchers.main).launch {
            router.handleDeepLink(data)
        }
    }

    override fun onDestroy(activity: ComponentActivity) {
        job?.cancel()
        job = null
    }

    private companion object {
        const val PUSH_DATA = "push_data"
    }
}
