/*
 * Turns feedback-screen intents and sync results into partial state changes and one-off view
 * events. executeAction and executeIntent each get an input plus a getState accessor. They send
 * FeedbackNewPartialChange values through dispatch, which PhotoPickerReducer applies, and
 * FeedbackNewView values through publish. Camera capture after ClearImagesClicked is gated by a
 * permission check run in a coroutine. Gallery picks, removals and summary building run straight
 * away. Image lists are always replaced by new lists, never changed in place.
 */
package feedback4

import app.filepath.CameraImageRetriever
import app.model3.TextSource
import app.model4.FeedTypeRenderer
import app.model4.Item
import app.model4.ProjectRenderer
import app.model4.StoreRenderer
import app.permissions2.PermissionRequester
import app.permissions2.PermissionType
import app.result.GalleryImageRetriever
import executor.BaseExecutor
import kotlinx.coroutines.launch

internal class PhotoPickerPresenter(
    private val cameraImageRetriever: CameraImageRetriever,
    private val galleryImageRetriever: GalleryImageRetriever,
    private val permissionRequester: PermissionRequester,
    private val ribIdentifier: TextSource,
) : BaseExecutor<FeedbackNewIntent, SyncState, FeedbackNewInputState, FeedbackNewPartialChange, FeedbackNewView>() {
    private companion object

    /**
     * Idle resets isLoadingFeedData through ClearImagesChange, Error publishes ShowLoading, and
     * Success stores the loaded data before preselecting a card; any other action kind is ignored.
     */
    protected override fun executeAction(action: SyncState, getState: () -> FeedbackNewInputState) {
        when (action) {
            SyncState.Idle -> dispatch(FeedbackNewPartialChange.ClearImagesChange)
            is SyncState.Error -> publish(FeedbackNewView.ShowLoading)
            is SyncState.Success -> {
                dispatch(
                    FeedbackNewPartialChange.DataChange(
                        projects = action.projects,
                        stores = action.stores,
                        feedType = action.feedType,
                        loyaltyCards = action.loyaltyCards
                    )
                )
                // Preselect the first loyalty card when none is chosen yet
                if (getState().selectedLoyaltyCard == null) {
                    // firstOrNull gives null for an empty card list, so no LoyaltyCardChange is
                    // dispatched then.
                    action.loyaltyCards.firstOrNull()?.let {
                        dispatch(FeedbackNewPartialChange.LoyaltyCardChange(it))
                    }
                }
            }

            else -> Unit
        }
    }

    override fun executeIntent(intent: FeedbackNewIntent, getState: () -> FeedbackNewInputState) {
        when (intent) {
            FeedbackNewIntent.BackClicked -> {
                val state = getState()
                // Keeps only stores whose projectId equals the selected project's id; with no
                // project selected, the comparison is against null.
                val storesToDisplay =
                    state.stores.filter { store -> store.projectId == state.selectedProject?.id }
                publish(FeedbackNewView.ShowProjects(storesToDisplay))
            }

            FeedbackNewIntent.ClearImagesClicked -> {
                // This starts the camera permission check; it does not touch the image lists
                // itself.
                launchPermissionCheck()
            }

            FeedbackNewIntent.CompetitorImagePickerOpened ->
                publish(FeedbackNewView.ShowStores(getState().loyaltyCards))

            is FeedbackNewIntent.CompetitorImageRemoved -> removeImageAt(
                index = intent.index,
                list = getState().images,
                isImages = false
            )

            FeedbackNewIntent.ExitClicked -> publish(FeedbackNewView.ShowLoading)
            // Publishes a summary only when both a project and a feed type are selected; otherwise
            // nothing happens.
            FeedbackNewIntent.FeedTypesRequested -> reportSelection(getState())
            is FeedbackNewIntent.FeedTypeSelected -> {
                // CAMERA opens the camera here without the permission check, READ_EXTERNAL_STORAGE
                // opens the gallery, and any other type is ignored.
                when (intent.type) {
                    PermissionType.CAMERA -> cameraImageRetriever.launchCamera()
                    PermissionType.READ_EXTERNAL_STORAGE -> galleryImageRetriever.pickImage()
                    else -> Unit
                }
            }

            FeedbackNewIntent.ImagePickerOpened -> {
                // The reducer stores this flag as isSelectingCompetitorImage, so a later
                // PathSelected goes into images; ProjectsRequested sets it true and routes paths
                // into competitorImages.
                dispatch(FeedbackNewPartialChange.LoadingChange(isLoading = false))
                publish(FeedbackNewView.ShowEmpty)
            }

            FeedbackNewIntent.ImagesRequested ->
                publish(FeedbackNewView.ShowLoyaltyCards(getState().feedType))

            is FeedbackNewIntent.ImageRemoved -> {
                removeImageAt(
                    index = intent.index,
                    list = getState().competitorImages,
                    isImages = true
                )
            }

            is FeedbackNewIntent.MessageChanged -> dispatch(
                FeedbackNewPartialChange.MessageChange(
                    text = intent.text
                )
            )

            FeedbackNewIntent.ProjectsRequested -> {
                dispatch(FeedbackNewPartialChange.LoadingChange(isLoading = true))
                publish(FeedbackNewView.ShowEmpty)
            }

            is FeedbackNewIntent.ProjectSelected -> {
                publish(FeedbackNewView.HideLoading)
                // The current store is passed along so that a project change can drop a store
                // belonging to another project.
                handleImageSelected(item = intent.item, store = getState().selectedStore)
            }

            is FeedbackNewIntent.StoreSelected -> {
                publish(FeedbackNewView.HideLoading)
                dispatch(FeedbackNewPartialChange.StoreChange(store = intent.item))
            }

            is FeedbackNewIntent.LoyaltyCardSelected -> {
                publish(FeedbackNewView.HideLoading)
                dispatch(FeedbackNewPartialChange.LoyaltyCardChange(intent.item))
            }

            FeedbackNewIntent.SendClicked -> {
                val state = getState()
                // Drops projects whose excludeFeedTypes contains the selected feed type id; for
                // example, with feed type id 3 a project excluding [3] is removed.
                val projects = state.projects
                    .filter { project -> project.excludeFeedTypes.contains(state.selectedFeedType?.id).not() }
                publish(FeedbackNewView.ShowLoyaltyCards(projects))
            }

            FeedbackNewIntent.SubmitClicked -> publish(FeedbackNewView.HideLoading)
            is FeedbackNewIntent.ImageCountChanged -> publish(FeedbackNewView.ShowImages(intent.count, getState().competitorImages))
            is FeedbackNewIntent.CompetitorImageSelected -> publish(FeedbackNewView.ShowImages(intent.index, getState().images))
            FeedbackNewIntent.StoresRequested -> galleryImageRetriever.pickImage()
            is FeedbackNewIntent.PathSelected -> filterGallery(state = getState(), itemPath = intent.path)
        }
    }

    private fun filterGallery(state: FeedbackNewInputState, itemPath: String) {
        // plus returns a new list with the path appended and does not check for duplicates; for
        // example, [a] plus b gives [a, b].
        val itemsPaths =
            (if (state.isSelectingCompetitorImage) state.competitorImages else state.images)
                .plus(itemPath)
        // The message is chosen so the reducer writes back to the list that was read: ImagesChange
        // sets competitorImages and CompetitorImagesChange sets images.
        dispatch(
            if (state.isSelectingCompetitorImage) {
                FeedbackNewPartialChange.ImagesChange(itemsPaths)
            } else {
                FeedbackNewPartialChange.CompetitorImagesChange(itemsPaths)
            }
        )
        publish(FeedbackNewView.HideLoading)
    }


    /**
     * Only FeedTypeRenderer and ProjectRenderer items change state; any other Item kind is
     * ignored.
     */
    private fun handleImageSelected(item: Item, store: StoreRenderer?) {
        when (item) {
            is FeedTypeRenderer -> dispatch(FeedbackNewPartialChange.FeedTypeChange(item = item))
            is ProjectRenderer -> {
                // A store of another project no longer fits the selection
                if (store == null || item.id != store.projectId) {
                    // The store is cleared before the project is set; for example, a store with
                    // projectId 4 is dropped when project 5 is chosen, and a missing store also
                    // leads to a StoreChange(null).
                    dispatch(FeedbackNewPartialChange.StoreChange(store = null))
                }
                dispatch(FeedbackNewPartialChange.ProjectChange(item = item))
            }
        }
    }

    private fun checkCameraPermission(): Boolean {
        val response = permissionRequester.createPermissionRequest(
            ribIdentifier.text,
            PermissionType.CAMERA
        )
        // Counts as granted only if the permission is neither denied nor needs a rationale; a
        // denied-false, rationale-true response still returns false.
        return response.isDenied(PermissionType.CAMERA).not() &&
                response.isRationaleNeeded(PermissionType.CAMERA).not()
    }

    private fun reportSelection(state: FeedbackNewInputState) {
        val project = state.selectedProject
        val feedType = state.selectedFeedType
        if (project != null && feedType != null) {
            // Project id 6 is reported without a project id
            val projectId = if (project.id != 6) {
                project.id
            } else {
                null
            }
            // A loyalty card goes into the summary only for the "price_guarantee" behaviour; any
            // other behaviour sends a null card.
            val loyaltyRenderer = if (feedType.behavior == "price_guarantee") {
                state.selectedLoyaltyCard
            } else {
                null
            }
            // String templates render null as "null", so the omitted project id arrives as the
            // text "null".
            publish(
                FeedbackNewView.ShowSummary(
                    message = state.message,
                    feedType = "${feedType.id}",
                    project = "$projectId",
                    store = state.selectedStore?.id?.toString(),
                    loyaltyCard = loyaltyRenderer?.cardPanNumber,
                    images = state.images,
                    competitorImages = state.competitorImages
                )
            )
        }
    }

    private fun launchPermissionCheck() {
        // Runs the check in a coroutine on the executor's scope. A grant opens the camera;
        // otherwise ShowFeedType(CAMERA) is published for the view to handle.
        scope.launch {
            when (checkCameraPermission()) {
                true -> cameraImageRetriever.launchCamera()
                false -> publish(FeedbackNewView.ShowFeedType(PermissionType.CAMERA))
            }
        }
    }

    /**
     * Works on a copy, so the list held in state is never mutated. removeAt throws
     * IndexOutOfBoundsException for an index outside 0 until size; for example, [a, b, c] at index
     * 1 gives [a, c].
     */
    private fun removeImageAt(index: Int, list: List<String>, isImages: Boolean) {
        val mutableList = list.toMutableList()
        mutableList.removeAt(index)
        dispatch(
            if (isImages) {
                FeedbackNewPartialChange.ImagesChange(mutableList)
            } else {
                FeedbackNewPartialChange.CompetitorImagesChange(mutableList)
            }
        )
    }
}
