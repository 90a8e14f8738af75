/*
 * Handles intents for the permission store by publishing effects or starting an activity. Request
 * intents check write-external-storage status through PermissionRequester, keyed by the rib
 * identifier's text. Denied intents publish NavigateBack and settings intents launch SendType with
 * defaults. The state passed in is never read.
 */
package permissionflow

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor as f_2
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.model3.TextSource
import app.permissions2.PermissionRequester
import app.permissions2.PermissionType

internal class PermissionExecutor(
    private val activityStarter: ActivityLauncher,
    private val permissionRequester: PermissionRequester,
    private val ribIdentifier: TextSource
) : f_2<PermissionIntent, PermissionAction, PermissionEffect>() {

    /**
     * Returns true only when the request reports write-external-storage as neither denied nor
     * needing a rationale.
     */
    private fun shouldRequestPermission(): Boolean {
        val permissionRequest = permissionRequester.createPermissionRequest(
            ribNumber = ribIdentifier.getText(),
            PermissionType.WRITE_EXTERNAL_STORAGE
        )
        return !permissionRequest.isDenied(PermissionType.WRITE_EXTERNAL_STORAGE) &&
                !permissionRequest.isRationaleNeeded(PermissionType.WRITE_EXTERNAL_STORAGE)
    }

    override fun executeIntent(
        intent: PermissionIntent,
        getState: () -> ActivityList
    ) {
        // An intent of any other type does nothing.
        if (intent is PermissionIntent.PermissionIntentRequest) {
            if (shouldRequestPermission()) {
                publish(PermissionEffect.ShowRationale)
            }
        } else if (intent is PermissionIntent.PermissionIntentDenied) {
            publish(PermissionEffect.NavigateBack)
        } else if (intent is PermissionIntent.PermissionIntentSettings) {
            activityStarter.launchWithDefaults(ActivityType.SendType)
        }
    }
}
