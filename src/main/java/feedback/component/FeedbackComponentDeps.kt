package feedback.component

import api.FeedbackRestClient
import app.card4.NewsDao
import app.filepath.CameraImageRetriever
import app.launch.ActivityLauncher
import app.permissions2.PermissionRequester
import app.result.GalleryImageRetriever
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import imagecompress.ImageProcessor
import support.LanguageSourceSupport
import support.PhoneNumberSourceSupport

/**
 * What the new feedback's graph ([FeedbackComponent]) takes from the main graph: its store's
 * factory, and what it hands on to its four children (the input form, the contact form that sends
 * the feedback, the permission requester and the image preview).
 */
interface FeedbackComponentDeps {
    val storeFactory: StoreFactory
    val dispatcherProvider: DispatcherProvider
    val feedbackRestClient: FeedbackRestClient
    val newsDao: NewsDao
    val messageBannerManager: MessageBannerManager
    val cameraImageRetriever: CameraImageRetriever
    val galleryImageRetriever: GalleryImageRetriever
    val permissionRequester: PermissionRequester
    val activityLauncher: ActivityLauncher
    val imageProcessor: ImageProcessor
    val languageSourceSupport: LanguageSourceSupport
    val phoneNumberSourceSupport: PhoneNumberSourceSupport
    val resourceManager: ResourceManager
}
