package app.contact.support

import app.launch.ActivityLauncher
import app.launch.ActivityType
import mvi.BaseExecutor

class ContactSupportExecutor(
    private val activityStarter: ActivityLauncher,
) : BaseExecutor<ContactSupportIntent, ContactSupportState>() {
    override fun execute(intent: ContactSupportIntent, getState: () -> ContactSupportState) {
        when (intent) {
            is ContactSupportIntent.OpenSupport -> {
                // Opens the view with default settings and neither reads nor changes the state.
                activityStarter.launchWithDefaults(ActivityType.ViewType)
            }
            is ContactSupportIntent.ClearMessage -> {
                // ClearMessage only dispatches Reset and launches nothing.
                dispatchAction(ContactSupportAction.Reset)
            }
        }
    }
}
