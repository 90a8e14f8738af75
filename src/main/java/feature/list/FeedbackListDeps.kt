package feature.list

import api.FeedbackRestClient
import app.feedback.detail.FeedbackListInput
import app.launch.ActivityLauncher
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dispatchers.DispatcherProvider
import support.PhoneNumberSourceSupport

/**
 * What the feedback screen's graph ([ListComponent]) takes from the main graph: the main store's
 * input to it ([feedbackListInput]), its store's factory, and what it hands on to the list and the
 * details below it.
 */
interface FeedbackListDeps {
    val storeFactory: StoreFactory
    val dispatcherProvider: DispatcherProvider
    val feedbackRestClient: FeedbackRestClient
    val messageBannerManager: MessageBannerManager
    val activityLauncher: ActivityLauncher
    val phoneNumberSourceSupport: PhoneNumberSourceSupport
    val feedbackListInput: FeedbackListInput
}
