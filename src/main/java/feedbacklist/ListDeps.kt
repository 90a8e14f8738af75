package feedbacklist

import api.FeedbackRestClient
import app.binding4.ListStateProducer
import app.launch.ActivityLauncher
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dispatchers.DispatcherProvider
import support.PhoneNumberSourceSupport

/**
 * What the feedback list graph ([FeedbackListComponent]) takes from the graph that opens it: what
 * its store's executor calls, the page requests its parent sends it ([listStateProducer]), and what
 * it hands on to the feedback details.
 */
interface ListDeps {
    val storeFactory: StoreFactory
    val dispatcherProvider: DispatcherProvider
    val feedbackRestClient: FeedbackRestClient
    val messageBannerManager: MessageBannerManager
    val activityLauncher: ActivityLauncher
    val phoneNumberSourceSupport: PhoneNumberSourceSupport
    val listStateProducer: ListStateProducer
}
