/*
 * On each resume, syncs the push token in the background and, on Android 13 and up, asks for the
 * notification permission if it is missing. Both stored tokens are read on the calling thread,
 * then an IO coroutine acts on them. If either token is empty, it fetches a fresh token and stores
 * it as both tokens. If the tokens differ, it sends both to the server and records the new one as
 * old only on success. Nothing happens when they match, and the job is kept so onDestroy can
 * cancel it.
 */
package app.push.lifecycle

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.lifecycle3.ActivityCallbacks
import app.plugin.PluginAction
import result.Result
import dispatchers.DispatcherProvider
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import push.token.PushPreferences
import app.network.PluginRestClient
import uz.korzinka.go.data.network.rest.korzinka.model.push.PushTokenUpdateRequest

internal class PushLifecycleDelegate(
    private val coroutineDispatchers: DispatcherProvider,
    private val pushPreference: PushPreferences,
    private val pushTokenRestClient: Lazy<PluginRestClient>,
    private val pushTokenService: PluginAction,
) : ActivityCallbacks {
    private var job: Job? = null

    override fun onResume(activity: ComponentActivity) {
        val oldToken = pushPreference.getOldPushToken()
        val newToken = pushPreference.getPushToken()

        job = CoroutineScope(coroutineDispatchers.io).launch {
            when {
                // No stored token yet: fetch one and keep it as both the new and the old token.
                newToken.isEmpty() || oldToken.isEmpty() -> {
                    pushTokenService.fetchToken(activity)?.also {
                        pushPreference.savePushToken(it)
                        pushPreference.saveOldPushToken(it)
                    }
                }

                newToken != oldToken -> {
                    val result = pushTokenRestClient.get().updatePushToken(
                        PushTokenUpdateRequest(
                            newToken = newToken,
                            oldToken = oldToken,
                        ),
                    )
                    // A failed update leaves the old token unchanged, so the tokens still differ
                    // and the next resume sends them again.
                    when (result) {
                        is Result.Success<*> -> pushPreference.saveOldPushToken(newToken)
                        is Result.Failure -> Unit
                    }
                }
            }
        }
        // TIRAMISU is API 33, the first level where POST_NOTIFICATIONS must be granted at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS,
                ) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    0,
                )
            }
        }
    }

    override fun onDestroy(activity: ComponentActivity) {
        job?.cancel()
    }
}
