/*
 * Turns app intents into store messages and one-shot effects. Pin and network toggles become
 * messages, and a pin request becomes an effect. ForegroundRecorded stores a monotonic timestamp,
 * and a later ResumeChecked compares against it to decide whether to lock.
 */
package app.state3

import android.os.SystemClock
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

class AppExecutor : CoroutineExecutor<AppIntent, Nothing, AppState, AppMessage, AppEffect>() {

    private fun recordForegroundTime() {
        dispatch(
            AppMessage.NotifyLastForegroundRealtime(
                realtime = SystemClock.elapsedRealtime()
            )
        )
    }

    // Locks the app when it stayed in the background for more than 59 seconds.
    private fun checkPinCodeOnResume(state: AppState) {
        val lastForegroundRealtime = state.lastForegroundRealtime
        // Example: if the time was recorded at 100_000 ms and the app resumes at 159_001 ms, that
        // exceeds 159_000, so LockOnResume is published. With no recorded time there is never a
        // lock.
        if (
            state.isPinCodeVerificationEnabled
            && (lastForegroundRealtime != null)
            && (SystemClock.elapsedRealtime() > (lastForegroundRealtime + 59_000L))
        ) {
            publish(
                AppEffect.LockOnResume
            )
        }
        // Runs after every check, so a second resume without a new ForegroundRecorded cannot lock
        // again.
        dispatch(AppMessage.NotifyLastForegroundRealtime(realtime = null))
    }

    override fun executeIntent(
        intent: AppIntent
    ) {
        when (intent) {
            is AppIntent.PinCodeRequested -> {
                publish(AppEffect.ShowPinCode)
            }
            is AppIntent.PinCodeVerificationSet -> {
                dispatch(AppMessage.PinCodeVerificationChanged(isPinCodeVerificationEnabled = intent.enabled))
            }

            is AppIntent.NetworkChanged -> {
                dispatch(AppMessage.NetworkStateChanged(isNetworkEnabled = intent.enabled))
            }

            AppIntent.ForegroundRecorded -> recordForegroundTime()
            AppIntent.ResumeChecked -> checkPinCodeOnResume(state())
        }
    }
}
