package app.feedback5

import api.FeedbackRestClient
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dispatchers.DispatcherProvider

/**
 * What the feedback details graph ([FeedbackDetailsComponent]) takes from the graph that opens it:
 * its store's factory, and what its bootstrapper loads and marks read the thread with.
 */
interface FeedbackDetailsDeps {
    val storeFactory: StoreFactory
    val dispatcherProvider: DispatcherProvider
    val feedbackRestClient: FeedbackRestClient
    val messageBannerManager: MessageBannerManager
}
