/*
 * On every new intent, asks AppMetrica for a deferred deep link, parses the loaded string into a
 * route and passes that route to the resolver on the main thread. The launched job is kept so that
 * onDestroy can cancel it.
 */
package app.deeplink2

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.ComponentActivity
import app.lifecycle3.ActivityCallbacks
import deeplink2.toRoute
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.DeferredDeeplinkListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import navigation.Resolver

class DeeplinkAppDelegate(
    private val deeplinkResolver: Resolver,
) : ActivityCallbacks {

    private var deeplinkJob: Job? = null

    override fun onNewIntent(intent: Intent?) {
        AppMetrica.requestDeferredDeeplink(object : DeferredDeeplinkListener {
            override fun onDeeplinkLoaded(deeplink: String) {
                Log.d("AppMetricaAppDelegate", "getDynamicLink. $deeplink")
                // Every loaded link overwrites deeplinkJob with a job on a new MainScope, so
                // onDestroy cancels only the most recent one.
                deeplinkJob = MainScope().launch {
                    val linkData = Uri.parse(deeplink)
                    val route = linkData.toRoute()

                    // A link that toRoute cannot map gives null and is dropped without resolving.
                    route?.let { deeplinkResolver.resolve(it) }
                }
            }

            override fun onError(error: DeferredDeeplinkListener.Error, referrer: String?) {
                Log.w(
                    "AppMetricaAppDelegate",
                    "getDynamicLink:onFailure. ${error.description}. Unparsed referrer: $referrer"
                )
            }
        })
    }

    override fun onDestroy(activity: ComponentActivity) {
        deeplinkJob?.cancel()
    }
}
