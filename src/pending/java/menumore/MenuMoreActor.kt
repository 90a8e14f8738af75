package menumore

import app.launch.ActivityLauncher
import app.launch.ActivityType
import core.resources.ResourceManager
import d1.f_2
import strings.OtpStrings

class MenuMoreActor(
        private val activityStarter: ActivityLauncher,
        private val resourceManager: ResourceManager,
) : f_2<StoresIntent, MenuMoreAction, MenuMoreState, MenuMoreResult, FeedbackDetailsHost>() {

    /**
     * Wraps the already formatted number in a result without changing it.
     */
    override fun g(action: MenuMoreAction, getState: () -> MenuMoreState) {
        when (action) {
            is MenuMoreAction.PhoneNumberAction -> f(MenuMoreResult.PhoneNumberResult(action.phoneNumber))
        }
    }

    /**
     * View, settings and error open activities directly; every other intent becomes a
     * FeedbackDetailsHost value passed to j.
     */
    override fun h(intent: StoresIntent, getState: () -> MenuMoreState) {
        when (intent) {
            is StoresIntent.OpenView -> activityStarter.launch(ActivityType.ViewType)
            is StoresIntent.OpenFeedback -> j(FeedbackDetailsHost.Feedback)
            is StoresIntent.OpenVelveVel -> j(FeedbackDetailsHost.VelveVel)
            is StoresIntent.OpenHelp -> j(FeedbackDetailsHost.Help)
            is StoresIntent.OpenTopUp -> j(FeedbackDetailsHost.TopUp)
            is StoresIntent.OpenVoucher -> j(FeedbackDetailsHost.Voucher)
            is StoresIntent.OpenCardInput -> j(FeedbackDetailsHost.Card)
            is StoresIntent.OpenBrowser -> j(FeedbackDetailsHost.Browser)
            StoresIntent.Close -> j(FeedbackDetailsHost.Close)
            is StoresIntent.OpenSettings -> activityStarter.launch(ActivityType.SettingsType)
            is StoresIntent.ShowError -> {
                // The error text is resolved here, so the message screen receives a finished
                // string.
                val message = resourceManager.getString(OtpStrings.errorMessage)
                activityStarter.launch(ActivityType.MessageType(message))
            }
        }
    }
}
