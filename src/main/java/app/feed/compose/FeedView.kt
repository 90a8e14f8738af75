/*
 * Declares what the feed presenter must provide: UI callbacks, the state as a Router, a
 * child-stack Value, and nested action and route types. Actions are StateHolder messages, and each
 * route pairs a destination with the lifecycle component it shows.
 */
package app.feed.compose

import app.cache.Connectable
import app.card.factory.ReceiptComponent
import app.feedback.list.FeedbackList
import app.permissions2.PermissionType
import component.lifecycle.LifecycleComponent
import feedback2.FeedbackListContract
import state.StateHolder
import router.Router
import com.arkivanov.decompose.value.Value

/**
 * state is the store's state as a Router; stateFlow() is the form's own child stack.
 */
interface FeedView : LifecycleComponent, Connectable {
    val state: Router
    fun onBack()
    fun onPreview()
    fun onPublish()
    fun removeImage(index: Int)
    fun onCancel()
    fun selectImage(index: Int)
    fun moveImage(index: Int)
    fun replaceImage(index: Int)
    fun onAddCompetitor()
    fun openCamera()
    fun changeText(text: String)
    fun openGallery()
    fun submit()
    fun clearText()
    fun stateFlow(): Value<*>

    interface ImageTypeAction : StateHolder {
        class SelectType(val type: PermissionType) : ImageTypeAction
    }

    interface ImagesAction : StateHolder {
        /**
         * SubmitPost carries the whole form; holder and title may be null, and the image lists are
         * untyped.
         */
        class SubmitPost(val message: String, val feedType: String, val project: String, val holder: String?, val title: String?, val images: List<*>, val competitorImages: List<*>) : ImagesAction
        class SetImages(val index: Int, val images: List<*>) : ImagesAction
        class SetType(val type: PermissionType) : ImagesAction
        object ClearImages : ImagesAction
    }

    // The base constructor receives no rib; each route exposes its own through the override.
    sealed class Route(open val rib: LifecycleComponent? = null) {
        class CameraRoute(override val rib: FeedbackList) : Route()
        class ProfileRoute(override val rib: FeedbackListContract) : Route()
        /**
         * The gallery and photo routes both wrap a ReceiptComponent, so only the route type tells
         * them apart.
         */
        class GalleryRoute(override val rib: ReceiptComponent) : Route()
        class PhotoRoute(override val rib: ReceiptComponent) : Route()
        /**
         * EmptyRoute keeps the base default, so its rib is null.
         */
        object EmptyRoute : Route()
    }
}
