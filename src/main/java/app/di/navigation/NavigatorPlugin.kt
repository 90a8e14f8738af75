package app.di.navigation

import android.content.Intent
import androidx.activity.ComponentActivity
import app.lifecycle3.ActivityCallbacks
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import navigation.IntentRouter
import navigation.Resolver

/**
 * Opens each intent the activity gets (its launch intent and later ones) through the intent router
 * and hands the navigation actions that come of it to the resolver.
 */
class NavigatorPlugin(
    private val resolver: Resolver,
    private val intentRouter: IntentRouter,
) : ActivityCallbacks {

    private var job: Job? = null

    override fun onCreate(activity: ComponentActivity) {
        // The router keeps the activity (weakly) that later intents are opened from.
        intentRouter.close(activity)
    }

    override fun onNewIntent(intent: Intent?) {
        job?.cancel()
        job = MainScope().launch {
            intentRouter.open(intent).collect { resolver.resolve(it) }
        }
    }

    override fun onDestroy(activity: ComponentActivity) {
        job?.cancel()
        job = null
    }
}
