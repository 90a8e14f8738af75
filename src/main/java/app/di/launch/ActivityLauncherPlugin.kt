package app.di.launch

import android.content.Intent
import androidx.activity.ComponentActivity
import app.launch.ActivityLauncher
import app.launch.ActivityLauncherImpl
import app.launch.ActivityType
import app.launch.AlertDialogArgs
import app.lifecycle3.ActivityCallbacks
import kotlinx.coroutines.flow.Flow

/**
 * The activity graph's launcher of other activities and alerts: works through a launcher bound to
 * the activity that resumed last, and hands it the results of what it started. Throws
 * IllegalArgumentException when used before the first onResume or after onDestroy.
 */
class ActivityLauncherPlugin : ActivityCallbacks, ActivityLauncher {

    private var launcher: ActivityLauncherImpl? = null

    override fun showAlert(args: AlertDialogArgs) = requireNotNull(launcher).showAlert(args)

    override fun launchForResult(activityType: ActivityType, hostId: String, requestCode: Int) =
        requireNotNull(launcher).launchForResult(activityType, hostId, requestCode)

    override fun launch(activityType: ActivityType, failure: () -> Unit) =
        requireNotNull(launcher).launch(activityType, failure)

    override fun resolve(uri: String): Flow<*> = requireNotNull(launcher).resolve(uri)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        launcher?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume(activity: ComponentActivity) {
        launcher = ActivityLauncherImpl(activity)
    }

    override fun onDestroy(activity: ComponentActivity) {
        launcher = null
    }
}
