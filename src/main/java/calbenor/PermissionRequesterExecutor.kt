/*
 * Runs the permission flow for the store: the bootstrap action and each user intent build a
 * permission request from the identifier text and the state's permission type. The result decides
 * whether to ask for the permission, open the send screen, publish a label to the parent, or
 * dispatch messages that the reducer folds into state. isPermissionRequestNeeded runs before these
 * branch choices and may itself dispatch ShowDescription, so state can change even when no other
 * branch acts.
 */
package calbenor

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.model3.TextSource
import app.permissions2.PermissionRequester
import app.permissions2.PermissionType

class PermissionRequesterExecutor(
    private val activityStarter: ActivityLauncher,
    private val permissionRequester: PermissionRequester,
    private val ribIdentifier: TextSource,
) : CoroutineExecutor<ExportTarget, PromotionDetailsOverviewIntent, FeedbackNewPermissionRequesterState, LoyaltyIntent, PermissionRequesterIntent>() {

    override fun executeAction(action: PromotionDetailsOverviewIntent) {
        // Runs once at store start through the bootstrapper; the check's side effect may show the
        // description before any request is made.
        if (action == PromotionDetailsOverviewIntent.ChildConfig) {
            val permissionRequestNeeded = isPermissionRequestNeeded(state().type)
            if (!permissionRequestNeeded)
                requestPermission(state().type)

        }
    }

    override fun executeIntent(intent: ExportTarget) {
        when (intent) {
            is ExportTarget.Request -> checkAndRequestPermission(state().type)
            is ExportTarget.Dismiss -> publish(PermissionRequesterIntent.Dismiss)
            is ExportTarget.CheckPermission -> state().run {
                // True only when the permission is neither denied nor in need of rationale. A
                // denied result falls through, and on the first pass it dispatches Dismiss, which
                // sets alreadyRequested, so a second denied check shows the description instead.
                if (isPermissionRequestNeeded(type)) {
                    publish(PermissionRequesterIntent.RequestPermission(type))
                } else if (alreadyRequested) {
                    dispatch(LoyaltyIntent.ShowDescription)
                } else {
                    dispatch(LoyaltyIntent.Dismiss)
                }
            }
        }
    }

    // Shows the description whenever no rationale is needed for the permission.
    private fun isPermissionRequestNeeded(permissionType: PermissionType): Boolean =
        permissionRequester.createPermissionRequest(ribIdentifier.text, permissionType).let {
            val isRationaleNeeded = it.isRationaleNeeded(permissionType)
            if (!isRationaleNeeded) {
                dispatch(LoyaltyIntent.ShowDescription)
            }
            !it.isDenied(permissionType) && !isRationaleNeeded
        }

    private fun checkAndRequestPermission(permissionType: PermissionType) {
        permissionRequester.createPermissionRequest(ribIdentifier.text, permissionType).apply {
            // With rationale needed, the permission is requested again; otherwise the SendType
            // activity is launched.
            if (isRationaleNeeded(permissionType)) requestPermission(permissionType) else activityStarter.launch(
                ActivityType.SendType
            )
        }
    }

    private fun requestPermission(type: PermissionType) {
        permissionRequester.requestPermissions(ribIdentifier.text, HC_FEEDBACK_REQUEST_CODE, type)
    }

    private companion object {
        const val HC_FEEDBACK_REQUEST_CODE = 1
    }
}
