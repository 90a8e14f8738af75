package app.feedback

import api.FeedbackRestClient
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import imagecompress.ImageProcessor
import support.LanguageSourceSupport
import support.PhoneNumberSourceSupport

/**
 * What the new feedback's contact form graph ([NewUserFeedbackBuilder]) takes from the graph that
 * opens it: its store's factory and what its executor sends the feedback with.
 */
interface ProfileDeps {
    val storeFactory: StoreFactory
    val dispatcherProvider: DispatcherProvider
    val feedbackRestClient: FeedbackRestClient
    val imageProcessor: ImageProcessor
    val languageSourceSupport: LanguageSourceSupport
    val messageBannerManager: MessageBannerManager
    val phoneNumberSourceSupport: PhoneNumberSourceSupport
    val resourceManager: ResourceManager
}
