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

class PhotoPickerPresenter(
    private val cameraImageRetriever: CameraImageRetriever,
    private val galleryImageRetriever: GalleryImageRetriever,
    private val permissionRequester: PermissionRequester,
    private val ribIdentifier: TextSource,
) : BaseExecutor<FeedbackNewInputState, FeedbackNewIntent, SyncState, FeedbackNewPartialChange, FeedbackNewView>() {
    private companion object

    override fun onAction(action: SyncState, getState: () -> FeedbackNewInputState) {
        when (action) {
            SyncState.Idle -> post(FeedbackNewPartialChange.ClearImagesChange)
            is SyncState.Error -> emit(FeedbackNewView.ShowLoading)
            is SyncState.Success -> {
                post(
                    FeedbackNewPartialChange.DataChange(
                        projects = action.projects,
                        stores = action.stores,
                        feedTypes = action.feedTypes,
                        loyaltyCards = action.loyaltyCards
                    )
                )
                // Preselect the first loyalty card when none is chosen yet
                if (getState().loyaltyCard == null) {
                    // An empty card list leaves the card unset.
                    action.loyaltyCards.firstOrNull()?.let {
                        post(FeedbackNewPartialChange.LoyaltyCardChange(it))
                    }
                }
            }

            else -> Unit
        }
    }

    override fun onIntent(intent: FeedbackNewIntent, getState: () -> FeedbackNewInputState) {
        when (intent) {
            FeedbackNewIntent.BackClicked -> {
                val state = getState()
                // With no project chosen, each store's projectId is compared with null.
                val storesToDisplay =
                    state.stores.filter { store -> store.projectId == state.project?.id }
                emit(FeedbackNewView.ShowProjects(storesToDisplay))
            }

            FeedbackNewIntent.ClearImagesClicked -> {
                launchPermissionCheck()
            }

            FeedbackNewIntent.CompetitorImagePickerOpened ->
                emit(FeedbackNewView.ShowStores(getState().loyaltyCards))

            is FeedbackNewIntent.CompetitorImageRemoved -> removeImageAt(
                index = intent.index,
                list = getState().images,
                isImages = false
            )

            FeedbackNewIntent.ExitClicked -> emit(FeedbackNewView.ShowLoading)
            FeedbackNewIntent.FeedTypesRequested -> reportSelection(getState())
            is FeedbackNewIntent.FeedTypeSelected -> {
                when (intent.type) {
                    PermissionType.CAMERA -> cameraImageRetriever.openCamera()
                    PermissionType.READ_EXTERNAL_STORAGE -> galleryImageRetriever.openGallery()
                    else -> Unit
                }
            }

            FeedbackNewIntent.ImagePickerOpened -> {
                // Clearing the flag makes a later PathSelected append to images instead.
                post(FeedbackNewPartialChange.LoadingChange(isLoading = false))
                emit(FeedbackNewView.ShowEmpty)
            }

            FeedbackNewIntent.ImagesRequested ->
                emit(FeedbackNewView.ShowLoyaltyCards(getState().feedTypes))

            is FeedbackNewIntent.ImageRemoved -> {
                removeImageAt(
                    index = intent.index,
                    list = getState().competitorImages,
                    isImages = true
                )
            }

            is FeedbackNewIntent.MessageChanged -> post(
                FeedbackNewPartialChange.MessageChange(
                    text = intent.text
                )
            )

            FeedbackNewIntent.ProjectsRequested -> {
                // The reducer stores this flag as isSelectingCompetitorImage, so a later
                // PathSelected appends to competitorImages.
                post(FeedbackNewPartialChange.LoadingChange(isLoading = true))
                emit(FeedbackNewView.ShowEmpty)
            }

            is FeedbackNewIntent.ProjectSelected -> {
                emit(FeedbackNewView.HideLoading)
                handleImageSelected(item = intent.project, store = getState().store)
            }

            is FeedbackNewIntent.StoreSelected -> {
                emit(FeedbackNewView.HideLoading)
                post(FeedbackNewPartialChange.StoreChange(store = intent.store))
            }

            is FeedbackNewIntent.LoyaltyCardSelected -> {
                emit(FeedbackNewView.HideLoading)
                post(FeedbackNewPartialChange.LoyaltyCardChange(intent.loyaltyCard))
            }

            FeedbackNewIntent.SendClicked -> {
                val state = getState()
                // With no feed type the lookup is for null, so only projects whose exclusion list
                // holds null are dropped.
                val projects = state.projects
                    .filter { project -> project.excludeForFeedTypes.contains(state.feedType?.id).not() }
                emit(FeedbackNewView.ShowLoyaltyCards(projects))
            }

            FeedbackNewIntent.SubmitClicked -> emit(FeedbackNewView.HideLoading)
            is FeedbackNewIntent.ImageCountChanged -> emit(FeedbackNewView.ShowImages(intent.count, getState().competitorImages))
            is FeedbackNewIntent.CompetitorImageSelected -> emit(FeedbackNewView.ShowImages(intent.index, getState().images))
            FeedbackNewIntent.StoresRequested -> galleryImageRetriever.openGallery()
            is FeedbackNewIntent.PathSelected -> filterGallery(state = getState(), itemPath = intent.path)
        }
    }

    /**
     * Appends the picked path to the list being edited, and isSelectingCompetitorImage decides
     * which list that is. ImagesChange is reduced into competitorImages and CompetitorImagesChange
     * into images, so each branch writes back to the list it read from.
     */
    private fun filterGallery(state: FeedbackNewInputState, itemPath: String) {
        val itemsPaths =
            (if (state.isSelectingCompetitorImage) state.competitorImages else state.images)
                .plus(itemPath)
        post(
            if (state.isSelectingCompetitorImage) {
                FeedbackNewPartialChange.ImagesChange(itemsPaths)
            } else {
                FeedbackNewPartialChange.CompetitorImagesChange(itemsPaths)
            }
        )
        emit(FeedbackNewView.HideLoading)
    }


    /**
     * Item kinds other than the two handled below post nothing.
     */
    private fun handleImageSelected(item: Item, store: StoreRenderer?) {
        when (item) {
            is FeedTypeRenderer -> post(FeedbackNewPartialChange.FeedTypeChange(feedType = item))
            is ProjectRenderer -> {
                // A store of another project no longer fits the selection
                if (store == null || item.id != store.projectId) {
                    // The store is cleared before the new project is posted, so the state never
                    // pairs the new project with a store from another project.
                    post(FeedbackNewPartialChange.StoreChange(store = null))
                }
                post(FeedbackNewPartialChange.ProjectChange(project = item))
            }
        }
    }

    /**
     * Counts as granted only when the camera is neither denied nor in need of a rationale. Either
     * of those cases returns false.
     */
    private fun checkCameraPermission(): Boolean {
        val response = permissionRequester.createPermissionRequest(
            ribIdentifier.text,
            PermissionType.CAMERA
        )
        return response.isDenied(PermissionType.CAMERA).not() &&
                response.isRationaleNeeded(PermissionType.CAMERA).not()
    }

    private fun reportSelection(state: FeedbackNewInputState) {
        val project = state.project
        val feedType = state.feedType
        // Nothing is emitted unless both a project and a feed type are chosen.
        if (project != null && feedType != null) {
            // Project id 6 is reported without a project id
            val projectId = if (project.id != 6) {
                project.id
            } else {
                null
            }
            // The loyalty card is sent only for the price_guarantee behavior, so cardPan is null
            // for every other behavior.
            val loyaltyRenderer = if (feedType.behavior == "price_guarantee") {
                state.loyaltyCard
            } else {
                null
            }
            // String templates render null as "null", so a missing store or the omitted project id
            // arrives as the text "null".
            emit(
                FeedbackNewView.ShowSummary(
                    project = state.message,
                    storeId = "${feedType.id}",
                    feedType = "$projectId",
                    filterValue = "${state.store?.id}",
                    loyaltyCardRenderer = loyaltyRenderer?.cardPan,
                    images = state.images,
                    competitorImages = state.competitorImages
                )
            )
        }
    }

    private fun launchPermissionCheck() {
        // On false, the view is asked to show the camera permission type instead of opening the
        // camera.
        scope.launch {
            when (checkCameraPermission()) {
                true -> cameraImageRetriever.openCamera()
                false -> emit(FeedbackNewView.ShowFeedType(PermissionType.CAMERA))
            }
        }
    }

    /**
     * Works on a copy, so the list held in state is not changed in place. An index outside 0 until
     * list.size makes removeAt throw IndexOutOfBoundsException. As in filterGallery, ImagesChange
     * lands in competitorImages and CompetitorImagesChange in images.
     */
    private fun removeImageAt(index: Int, list: List<String>, isImages: Boolean) {
        val mutableList = list.toMutableList()
        mutableList.removeAt(index)
        post(
            if (isImages) {
                FeedbackNewPartialChange.ImagesChange(mutableList)
            } else {
                FeedbackNewPartialChange.CompetitorImagesChange(mutableList)
            }
        )
    }
}
