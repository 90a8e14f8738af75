/*
 * Checks the Play store for an app update and starts it. checkForUpdate creates the
 * AppUpdateManager and queries update info. If a download is already finished, it shows a restart
 * Snackbar; if an allowed update is available, it starts an update flow. For SOFT checks,
 * installListener is registered, and a completed download unregisters it through completeUpdate
 * before the same Snackbar appears. The activity is held weakly, and updateManager stays null
 * until checkForUpdate runs, so completeUpdate does nothing before that.
 */
package app.update3

import android.app.Activity
import android.content.IntentSender
import android.util.Log
import androidx.activity.ComponentActivity
import app.policy.CacheLevel
import app.policy.UpdatePolicy
import strings.OtpStrings
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener

class UpdateChecker(activity: ComponentActivity) : UpdatePolicy {
    /**
     * The weak reference lets the activity be collected, and every use reads it again through
     * getActivityOrNull.
     */
    private val activityRef: WeakReference<ComponentActivity> = WeakReference(activity)
    private var updateManager: AppUpdateManager? = null

    private val installListener: InstallStateUpdatedListener = InstallStateUpdatedListener {
        // 11: the update has been downloaded
        if (it.installStatus() == 11) {
            completeUpdateIfDownloaded()
        }
    }

    override fun checkForUpdate(type: CacheLevel) {
        // NOTHING skips the whole check and leaves updateManager untouched.
        if (type == CacheLevel.NOTHING) return
        val activity = getActivityOrNull()

        val appUpdateManager = AppUpdateManagerFactory.create(activity!!).also {
            updateManager = it
        }

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            // 11: already downloaded, 2: an update is available
            if (appUpdateInfo.installStatus() == 11) {
                showRestartSnackbar()
            } else if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(if (type != CacheLevel.SOFT) 1 else 0)) {
                if (!getActivityOrNull()!!.isFinishing) {
                    try {

                        val useImmediateUpdate = type != CacheLevel.SOFT

                        startUpdate(appUpdateInfo, getActivityOrNull()!!, if (useImmediateUpdate) 1 else 0)

                        if (type == CacheLevel.SOFT) {
                            // Only SOFT registers installListener, so only this path reacts to a
                            // later status of 11 with the Snackbar.
                            updateManager!!.registerListener(installListener)
                        }
                    } catch (e: IntentSender.SendIntentException) {
                        Log.e("UPDATE_ERROR", "SendIntentException: $e")
                    }
                }
            }
        }
    }


    companion object

    /**
     * Returns null when no manager exists yet; otherwise it returns the result of unregistering
     * the listener.
     */
    fun completeUpdate(): Unit? {
        return updateManager?.unregisterListener(installListener)
    }

    fun finishActivity(): Unit? {
        return getActivityOrNull()?.finish()
    }

    private fun getActivityOrNull(): ComponentActivity? {
        return activityRef.get()
    }

    private fun completeUpdateIfDownloaded() {
        // With no manager there is no listener to remove, so the Snackbar is skipped as well.
        updateManager ?: return

        completeUpdate()
        showRestartSnackbar()
    }

    private fun showRestartSnackbar() {
        // Make sure the activity is still valid before showing the Snackbar
        getActivityOrNull()?.let { activity ->
            Snackbar.make(activity.window.decorView, activity.getString(OtpStrings.updateReadyMessage), Snackbar.LENGTH_INDEFINITE)
                .apply {
                    setAction(OtpStrings.installUpdateAction) {
                        // Asks the manager to install the already downloaded update.
                        updateManager?.completeUpdate()
                    }
                }
                .show()
        }
    }

    @Throws(IntentSender.SendIntentException::class)
    private fun startUpdate(appUpdateInfo: AppUpdateInfo, activity: Activity, requestCode: Int) {
        // The flow starts only when updateManager is set. requestCode feeds
        // AppUpdateOptions.defaultOptions, while 8 is passed as given.
        updateManager?.let { updateManager ->
            updateManager.startUpdateFlowForResult(appUpdateInfo, activity, AppUpdateOptions.defaultOptions(requestCode), 8)
        }
    }
}
