/*
 * Declares how callers show alerts and start activities, with or without waiting for a result.
 */
package app.launch

import app.lookup.Resolver

interface ActivityLauncher : Resolver {
    fun showAlert(args: AlertDialogArgs)

    fun launchForResult(activityType: ActivityType, hostId: String, requestCode: Int)

    fun launch(activityType: ActivityType, failure: () -> Unit = {})
}
