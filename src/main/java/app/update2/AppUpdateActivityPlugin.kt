/*
 * Keeps an UpdateChecker that is created on resume and completed and cleared on destroy. apply
 * passes the cache level to checkForUpdate. A failed result for request code 8 either finishes the
 * activity on a forced update or clears the soft-update flag. apply and the forced-update path
 * throw IllegalArgumentException when no checker exists.
 */
package app.update2

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import app.lifecycle3.ActivityCallbacks
import app.policy.CacheLevel
import app.policy.CachePolicy
import app.update.Logger
import app.update3.UpdateChecker

internal class AppUpdateActivityPlugin(
    private val updateAppPreference: Logger,
) : ActivityCallbacks, CachePolicy {

    private var updatePresenter: UpdateChecker? = null

    override fun apply(type: CacheLevel) {
        val updatePresenter = requireNotNull(updatePresenter)
        updatePresenter.checkForUpdate(type)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The update request did not finish successfully
        if (requestCode == 8 && resultCode != Activity.RESULT_OK) {
            if (updateAppPreference.isForceUpdate) {
                val updatePresenter = requireNotNull(updatePresenter)
                updatePresenter.finishActivity()
            } else {
                updateAppPreference.isSoftUpdate = false
            }
        }
    }

    override fun onResume(activity: ComponentActivity) {
        // Each resume replaces the previous checker without calling completeUpdate on it.
        updatePresenter = UpdateChecker(activity)
    }

    override fun onDestroy(activity: ComponentActivity) {
        updatePresenter?.completeUpdate()
        updatePresenter = null
    }
}
