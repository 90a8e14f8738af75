/*
 * Turns contact-support intents into effects. OpenSupport starts the view activity through the
 * launcher, and ClearMessage publishes a Reset label to the store's subscribers. Neither branch
 * changes the state itself.
 */
package app.contact.support

import app.launch.ActivityLauncher
import app.launch.ActivityType
import executor.BaseExecutor

class ContactSupportExecutor(
    private val activityStarter: ActivityLauncher,
) : BaseExecutor<ContactSupportIntent, Nothing, ContactSupportState, Nothing, ContactSupportAction>() {
    override fun executeIntent(intent: ContactSupportIntent, getState: () -> ContactSupportState) {
        when (intent) {
            is ContactSupportIntent.OpenSupport -> {
                activityStarter.launch(ActivityType.ViewType)
            }
            is ContactSupportIntent.ClearMessage -> {
                publish(ContactSupportAction.Reset)
            }
        }
    }
}
