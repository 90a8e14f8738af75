/*
 * Executor for the more menu. It turns the bootstrapper's phone number action into a message for
 * the reducer. It handles user intents in one of two ways: it starts an activity through the
 * launcher, or it publishes a FeedbackDetailsHost label for the store's observer to act on.
 */
package menumore

import app.launch.ActivityLauncher
import app.launch.ActivityType
import core.resources.ResourceManager
import executor.BaseExecutor
import strings.OtpStrings

class MenuMoreActor(
        private val activityStarter: ActivityLauncher,
        private val resourceManager: ResourceManager,
) : BaseExecutor<StoresIntent, MenuMoreAction, MenuMoreState, MenuMoreResult, FeedbackDetailsHost>() {

    /**
     * The only action is forwarded as a PhoneNumberResult, and the reducer copies that result into
     * state.
     */
    override fun executeAction(action: MenuMoreAction, getState: () -> MenuMoreState) {
        when (action) {
            is MenuMoreAction.PhoneNumberAction -> dispatch(MenuMoreResult.PhoneNumberResult(action.phoneNumber))
        }
    }

    /**
     * OpenView, OpenSettings and ShowError start activities here and publish nothing. Every other
     * intent only publishes a label. No intent changes state.
     */
    override fun executeIntent(intent: StoresIntent, getState: () -> MenuMoreState) {
        when (intent) {
            is StoresIntent.OpenView -> activityStarter.launch(ActivityType.ViewType)
            is StoresIntent.OpenFeedback -> publish(FeedbackDetailsHost.Feedback)
            is StoresIntent.OpenVelveVel -> publish(FeedbackDetailsHost.VelveVel)
            is StoresIntent.OpenHelp -> publish(FeedbackDetailsHost.Help)
            is StoresIntent.OpenTopUp -> publish(FeedbackDetailsHost.TopUp)
            is StoresIntent.OpenVoucher -> publish(FeedbackDetailsHost.Voucher)
            is StoresIntent.OpenCardInput -> publish(FeedbackDetailsHost.Card)
            is StoresIntent.OpenBrowser -> publish(FeedbackDetailsHost.Browser)
            StoresIntent.Close -> publish(FeedbackDetailsHost.Close)
            is StoresIntent.OpenSettings -> activityStarter.launch(ActivityType.SettingsType)
            is StoresIntent.ShowError -> {
                // The error text is resolved when the intent arrives and is then passed to the
                // message activity.
                val message = resourceManager.getString(OtpStrings.errorMessage)
                activityStarter.launch(ActivityType.MessageType(message))
            }
        }
    }
}
