package feature.feedback

import api.FeedbackRestClient
import app.card4.NewsDao
import app.filepath.CameraImageRetriever
import app.permissions2.PermissionRequester
import app.result.GalleryImageRetriever
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dispatchers.DispatcherProvider

/**
 * What the new feedback's input form graph ([FeedbackComponent]) takes from the graph that opens
 * it: what its store loads the feed info and loyalty cards with, and the camera, gallery and
 * permission its executor uses.
 */
interface FeedbackNewInputDeps {
    val storeFactory: StoreFactory
    val dispatcherProvider: DispatcherProvider
    val feedbackRestClient: FeedbackRestClient
    val newsDao: NewsDao
    val messageBannerManager: MessageBannerManager
    val cameraImageRetriever: CameraImageRetriever
    val galleryImageRetriever: GalleryImageRetriever
    val permissionRequester: PermissionRequester
}
