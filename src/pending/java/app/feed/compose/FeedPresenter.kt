package app.feed.compose

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.filepath.CameraImageRetriever
import app.lifecycle.store.StoreStateAdapter
import app.lifecycle.store.bindCompat
import app.result.GalleryImageRetriever
import binding.BindingHelper
import app.connector.ConnectorState
import feedback4.FeedbackNewIntent
import feedback4.FeedbackNewStore
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import loyalty.mapping.ResultMapper
import loyalty.mapping.StatusMapper
import rib.RibHost
import values.Router

/**
 * Turns view calls into store intents and wires retriever and connector flows to and from the
 * store.
 */
class FeedPresenter(
    buildContext: RibHost,
    router: NewFeedbackRouter,
    private val cameraImageRetriever: CameraImageRetriever,
    private val galleryImageRetriever: GalleryImageRetriever,
    private val connector: CacheHolder,
    private val store: FeedbackNewStore,
) : BaseComponent(buildContext), FeedView, Connectable {

    /**
     * stateFlow() returns this router, while state below is derived from the store.
     */
    private val stateStream: Router = router.router

    override val state: Router = StoreStateAdapter.toStateKeeper(store)

    /**
     * Each binding is scoped through bindCompat to this component's lifecycle.
     */
    override fun onAttach() {
        bindCameraImage()
        bindGalleryImage()
        bindPhotoAction()
        bindSelection()
    }

    private fun bindCameraImage() = bindCompat(lifecycle) {
        val flow = cameraImageRetriever.observeCameraImages()
        // mapNotNull drops results whose mapped value is null, so the store only receives non-null
        // values.
        bind(flow.mapNotNull { ResultMapper.toAmountResult(it).value }, store)
    }

    private fun bindGalleryImage() = bindCompat(lifecycle) {
        val flow = galleryImageRetriever.observeImages()
        bind(flow.mapNotNull { ResultMapper.toCurrencyResult(it).value }, store)
    }

    private fun bindPhotoAction() = bindCompat(lifecycle) {
        val flow = connector.message()
        // Uses map, not mapNotNull, so a null mapped value reaches the store unfiltered.
        bind(flow.map { ResultMapper.toLookupResult(it).value }, store)
    }

    // Forwards the store's mapped output to the connector.
    private fun bindSelection() = bindCompat(lifecycle) {
        val flow = BindingHelper.stateOf(store)
        // Null status values are skipped, so the connector only emits non-null UI statuses.
        bindConsumer(flow.mapNotNull { StatusMapper.toStatusUi(it).value }, connector.output::emit)
    }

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
        store.accept(FeedbackNewIntent.ImageMoved(index))
    }

    override fun removeImage(index: Int) {
        store.accept(FeedbackNewIntent.ImageRemoved(index))
    }

    override fun replaceImage(index: Int) {
        store.accept(FeedbackNewIntent.CompetitorImageSelected(index))
    }

    override fun openCamera() {
        store.accept(FeedbackNewIntent.CameraOpened)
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

    override fun stateFlow(): Router = stateStream

    override fun onAddCompetitor() {
        store.accept(FeedbackNewIntent.CompetitorImagePickerOpened)
    }

    /**
     * The same connector output that bindSelection emits into.
     */
    override val bottomNav: ConnectorState
        get() = connector.output
}
