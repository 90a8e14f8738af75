/*
 * Runs the camera-permission flow for the store. The bootstrap action and each intent build a
 * permission request keyed by ribIdentifier's text, then publish a label to the host, dispatch a
 * message to the reducer, ask for the permission or launch an activity.
 * shouldRequestCameraPermission serves both paths and dispatches ShowDescription itself whenever
 * no rationale is needed, so state may change before the caller branches.
 */
package permissions2

import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.model3.TextSource
import app.permissions2.PermissionRequester
import app.permissions2.PermissionType
import executor.BaseExecutor

class PermissionsExecutor(
    private val activityStarter: ActivityLauncher,
    private val permissionRequester: PermissionRequester,
    private val ribIdentifier: TextSource,
) : BaseExecutor<PermissionsIntent, PermissionsAction, PermissionsState, PermissionsMessage, FeedbackDetailsHost>() {

    override fun executeAction(
        action: PermissionsAction,
        getState: () -> PermissionsState,
    ) {
        when (action) {
            PermissionsAction.ChildConfig -> {
                // On ChildConfig the permission is requested only when this returns false, that is
                // when CAMERA is denied or a rationale is needed.
                val shouldRequestPermissions = shouldRequestCameraPermission()
                if (!shouldRequestPermissions) {
                    requestCameraPermission()
                }
            }
        }
    }

    override fun executeIntent(
        intent: PermissionsIntent,
        getState: () -> PermissionsState
    ) {
        when (intent) {
            is PermissionsIntent.Start -> {
                // State is read first; the following call may dispatch ShowDescription but never
                // touches alreadyRequested.
                val state = getState()
                val shouldRequestPermissions = shouldRequestCameraPermission()
                // A true result publishes Proceed; otherwise a repeat attempt shows the
                // description, and a first attempt only sets alreadyRequested.
                if (shouldRequestPermissions) {
                    publish(FeedbackDetailsHost.Proceed)
                } else if (state.alreadyRequested) {
                    dispatch(PermissionsMessage.ShowDescription)
                } else {
                    dispatch(PermissionsMessage.PermissionRequested)
                }
            }

            is PermissionsIntent.Close -> publish(FeedbackDetailsHost.Finish)
            is PermissionsIntent.Request -> checkCameraPermission()
            is PermissionsIntent.Proceed -> publish(FeedbackDetailsHost.Proceed)
        }
    }

    private fun shouldRequestCameraPermission(): Boolean {
        val request = permissionRequester.createPermissionRequest(
            ribIdentifier.text,
            PermissionType.CAMERA
        )

        val isRationaleNeeded = request.isRationaleNeeded(PermissionType.CAMERA)
        if (!isRationaleNeeded) {
            dispatch(PermissionsMessage.ShowDescription)
        }
        // Example: no rationale needed and not denied dispatches ShowDescription and returns true;
        // rationale needed dispatches nothing and returns false whatever isDenied says.
        return !request.isDenied(PermissionType.CAMERA) && !isRationaleNeeded
    }

    private fun checkCameraPermission() {
        val request = permissionRequester.createPermissionRequest(
            ribIdentifier.text,
            PermissionType.CAMERA
        )
        val isRationaleNeeded = request.isRationaleNeeded(PermissionType.CAMERA)
        // When a rationale is needed the permission is asked for again; otherwise the SendType
        // activity is launched instead.
        when (isRationaleNeeded) {
            true -> {
                requestCameraPermission()
            }

            false -> activityStarter.launch(ActivityType.SendType)
        }
    }

    private fun requestCameraPermission() {
        permissionRequester.requestPermissions(
            ribIdentifier.text,
            1,
            PermissionType.CAMERA
        )
    }
}
