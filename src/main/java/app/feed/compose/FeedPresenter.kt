/*
 * Drives the feedback form by turning every input into a FeedbackNewStore intent. When the
 * component attaches, camera results, gallery images and primary-cache actions from the connector
 * are mapped to intents and bound into the store. The store's state is mapped to a status UI and
 * emitted into the connector's fallback cache. Each UI callback sends one fixed intent, so the
 * store holds all the behaviour.
 */
package app.feed.compose

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.filepath.CameraImageRetriever
import app.lifecycle.store.StoreStateAdapter
import app.lifecycle.store.bindCompat
import app.result.GalleryImageRetriever
import app.bind.BindingHelper
import app.connector.ConnectorState
import feedback4.FeedbackNewIntent
import feedback4.FeedbackNewStore
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.card.factory.ReceiptComponent
import com.arkivanov.decompose.value.Value
import loyalty.mapping.toAmountResult
import loyalty.mapping.toCardResult
import loyalty.mapping.toLookupResult
import loyalty.mapping.toStatusUi
import rib.RibHost
import router.Router

internal class FeedPresenter(
    buildContext: RibHost,
    router: NewFeedbackRouter,
    private val cameraImageRetriever: CameraImageRetriever,
    private val galleryImageRetriever: GalleryImageRetriever,
    private val connector: CacheHolder,
    private val store: FeedbackNewStore,
) : BaseComponent(buildContext), FeedView, Connectable {

    private val stateStream: Value<*> = router.router

    /**
     * Exposes the store's state through StoreStateAdapter, while stateFlow() returns the router's
     * stack instead.
     */
    override val state: Router = StoreStateAdapter.toStateKeeper(store)

    /**
     * The four bindings are set up on attach, each tied to the component lifecycle through
     * bindCompat.
     */
    override fun onAttach() {
        bindCameraImage()
        bindGalleryImage()
        bindPhotoAction()
        bindSelection()
    }

    private fun bindCameraImage() = bindCompat(lifecycle) {
        val flow = cameraImageRetriever.results()
        // The nullable cast lets mapNotNull drop results whose state is null; a non-null state of
        // another type throws.
        flow.mapNotNull { it.toAmountResult().state as FeedbackNewIntent? } bindTo store
    }

    private fun bindGalleryImage() = bindCompat(lifecycle) {
        val flow = galleryImageRetriever.imageFlow()
        // Each gallery element must be a PathResult, or the cast throws before any mapping
        // happens.
        flow.mapNotNull { (it as app.result.PathResult).toCardResult().state as FeedbackNewIntent? } bindTo store
    }

    private fun bindPhotoAction() = bindCompat(lifecycle) {
        val flow = connector.primaryCache.flow()
        // Unlike the two bindings above, this one uses map with a non-null cast and no filter, so
        // a null state fails instead of being skipped.
        flow.map { (it as ReceiptComponent.ReceiptAction).toLookupResult().state as FeedbackNewIntent } bindTo store
    }

    // Forwards the store's mapped output to the connector.
    private fun bindSelection() = bindCompat(lifecycle) {
        val flow = BindingHelper.stateFlow(store)
        // Null status states are dropped; the rest go to fallbackCache, the same cache exposed as
        // connectorState.
        flow.mapNotNull { it.toStatusUi().state } bindTo connector.fallbackCache::emit
    }

    /**
     * This callback and the ones after it only forward one fixed intent, with their argument if
     * they take one, and keep no state of their own.
     */
    override fun onPreview() {
        store.accept(FeedbackNewIntent.ImagePickerOpened)
    }

    override fun onPublish() {
        store.accept(FeedbackNewIntent.ProjectsRequested)
    }

    override fun onCancel() {
        store.accept(FeedbackNewIntent.FeedTypesRequested)
    }

    override fun onBack() {
        store.accept(FeedbackNewIntent.SubmitClicked)
    }

    override fun selectImage(index: Int) {
        store.accept(FeedbackNewIntent.ImageCountChanged(index))
    }

    override fun moveImage(index: Int) {
        store.accept(FeedbackNewIntent.CompetitorImageRemoved(index))
    }

    override fun removeImage(index: Int) {
        store.accept(FeedbackNewIntent.ImageRemoved(index))
    }

    override fun replaceImage(index: Int) {
        store.accept(FeedbackNewIntent.CompetitorImageSelected(index))
    }

    override fun openCamera() {
        store.accept(FeedbackNewIntent.SendClicked)
    }

    override fun changeText(text: String) {
        store.accept(FeedbackNewIntent.MessageChanged(text))
    }

    override fun openGallery() {
        store.accept(FeedbackNewIntent.ExitClicked)
    }

    override fun submit() {
        store.accept(FeedbackNewIntent.BackClicked)
    }

    override fun clearText() {
        store.accept(FeedbackNewIntent.ImagesRequested)
    }

    override fun stateFlow(): Value<*> = stateStream

    override fun onAddCompetitor() {
        store.accept(FeedbackNewIntent.CompetitorImagePickerOpened)
    }

    override val connectorState: ConnectorState
        get() = connector.fallbackCache
}
