/*
 * Implements ActivityLauncher for one Activity. Alerts are Material dialogs, and each launch turns
 * an ActivityType into an Intent through toIntent. Results come back only through
 * onActivityResult, which the host activity has to forward. Request codes pass through
 * RequesterBase helpers in both directions.
 */
package app.launch

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import app.intent.IntentFactory
import app.intent.toIntent
import app.lookup.RequesterBase

class ActivityLauncherImpl(private val activity: Activity) : RequesterBase(), ActivityLauncher {
    override fun showAlert(args: AlertDialogArgs) {
        MaterialAlertDialogBuilder(activity)
            .setTitle(args.title)
            .setMessage(args.message)
            .setPositiveButton(args.ok) { di, i -> onAlertPositive(args, di, i) }
            .setNegativeButton(args.cancel, null)
            .show()
    }

    /**
     * The value readValue returns for requestCode becomes the name given to IntentFactory.create,
     * and the built result is delivered under the same code.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        val name = readValue(requestCode)
        deliverResult(requestCode, IntentFactory.create(intent, intent, name, resultCode))
    }

    override fun launchForResult(activityType: ActivityType, hostId: String, requestCode: Int) {
        val intent = activityType.toIntent(activity)
        // The code sent is the one readHostValue derives from hostId and requestCode, not
        // requestCode itself.
        activity.startActivityForResult(intent, readHostValue(hostId, requestCode))
    }

    override fun launch(activityType: ActivityType, failure: () -> Unit) {
        val intent = activityType.toIntent(activity)
        try {
            activity.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            failure()
        }
    }

    private fun onAlertPositive(args: AlertDialogArgs, di: DialogInterface, i: Int) {
        args.positiveCallback()
    }
}
