/*
 * Turns store-screen actions into filtered store lists, renderer events and result effects.
 * executeIntent sends each StoresAction to a handler, and executeAction handles the Loaded and
 * Loading view states. Most list changes go through renderStores, which filters by location, store
 * type and the opened-only toggle, then posts the list and shows a banner when nothing matches.
 * Closing the filters fetches stores on the io dispatcher and builds a type list that starts with
 * an "all types" entry of id -1. pendingStoreId holds a store selection whose store was not yet
 * listed, and it is replayed after data arrives.
 */
package app.factory3

import analytics3.AnalyticsManager
import app.message2.BannerResult
import banner.MessageBannerManager
import app.model8.SelectedRegionDetails
import app.model8.StoreDetailsData
import app.model8.StoresData
import strings.OtpStrings
import app.stack4.StoresMainInputProducer
import app.store.renderer.StoreListItemRenderer
import app.store.renderer.StoreTypeItemRenderer
import core.resources.ResourceManager
import result.Result
import data.mapper.toModel
import data.remote.mapper.toModel
import dispatchers.DispatcherProvider
import events.OpenMapAnalyticsEvent
import executor.BaseExecutor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.StoresRestClient

class StoresViewModel2(
    private val analyticsManager: AnalyticsManager,
    private val coroutineDispatchers: DispatcherProvider,
    private val messageBannerManager: MessageBannerManager,
    private val resourceManager: ResourceManager,
    private val storesMainInputProducer: StoresMainInputProducer,
    private val storesRestClient: StoresRestClient,
) : BaseExecutor<StoresAction, StoresViewState, StoresListState, StoresViewEvent, StoresResult>() {

    // Store id requested before the stores list contained it
    private var pendingStoreId: String? = null

    private companion object WordSplitter {
        /**
         * Lowercases the text and splits it on every non-letter, so digits and punctuation are
         * dropped. Each separator adds the current token even when that token is empty. For
         * example, "Main St. 5" gives ["main", "st", "", ""], and the final empty token is not
         * added. An empty keyword is contained in any synonym, so it only requires the store to
         * have at least one synonym.
         */
        fun String.splitWords(): List<String> {
            val tokens = mutableListOf<String>()
            var current = ""
            lowercase().forEach { char ->
                if (char.isLetter()) {
                    current += char
                } else {
                    tokens += current
                    current = ""
                }
            }
            if (current.isNotEmpty()) tokens += current
            return tokens
        }
    }


    private fun postEvent(event: StoresViewEvent) = dispatch(event)
    private fun postEffect(effect: StoresResult) = publish(effect)

    /**
     * getState is read once when the action is dispatched, and the handlers that launch coroutines
     * keep working on that snapshot.
     */
    override fun executeIntent(intent: StoresAction, getState: () -> StoresListState) = when (intent) {
        is StoresAction.SelectRegionAction -> handleLocationSelected(getState(), intent)
        is StoresAction.SelectTypeAction -> handleStoreTypeSelected(getState(), intent.typeIndex)
        is StoresAction.SelectStoreAction -> handleStoreSelected(intent.id, getState().storesData, intent.selected)
        is StoresAction.ClearSearchAction -> handleClearSearchText(getState())
        is StoresAction.SetLoadingAction -> handleSetOpenedOnly(getState(), intent)
        is StoresAction.SearchTextAction -> handleSearchTextChanged(getState(), intent.text)
        is StoresAction.ReloadAction -> handleReload(getState())
        is StoresAction.OpenMapAction -> handleMap(getState())
        is StoresAction.ShowFiltersAction -> handleShowFilters()
        is StoresAction.ShowListAction -> handleShowList()
        is StoresAction.CloseFiltersAction -> handleCloseFilters()
    }


    /**
     * Loaded replays the loaded data into events and effects, while Loading only reports that
     * there are no stores.
     */
    override fun executeAction(action: StoresViewState, getState: () -> StoresListState) = when (action) {
        is StoresViewState.Loaded -> handleEffect(action, getState)
        is StoresViewState.Loading -> handleLoading()
    }

    private fun handleLocationSelected(
        state: StoresListState,
        intent: StoresAction.SelectRegionAction,
    ) {
        val selectedLocation = intent.selectedRegionDetails
        postEvent(StoresViewEvent.RegionEvent(selectedRegion = selectedLocation))
        // The type filter uses whichever type is currently marked selected. If none is selected it
        // is null, and the type filter then lets every store through.
        val selectedStoreType = state.storeTypes.firstOrNull { it.isSelected }
        renderStores(
            stores = state.storesData,
            selectedLocation = selectedLocation,
            storeType = selectedStoreType,
            onlyOpened = state.isOnlyOpened,
            isMapShown = false,
        )
    }

    private fun handleStoreTypeSelected(state: StoresListState, typeIndex: Int) {
        // This runs in a coroutine because getUpdatedStoreTypes suspends on the main dispatcher.
        // typeIndex must be a valid index into state.storeTypes, or indexing throws.
        scope.launch {
            val types = getUpdatedStoreTypes(state.storeTypes, typeIndex)
            postEvent(StoresViewEvent.TypesEvent(types))
            renderStores(
                stores = state.storesData,
                selectedLocation = state.selectedRegion,
                storeType = types[typeIndex],
                onlyOpened = state.isOnlyOpened,
                isMapShown = true,
            )
        }
    }

    private fun renderStores(
        stores: List<StoreDetailsData>,
        selectedLocation: SelectedRegionDetails?,
        storeType: StoreTypeItemRenderer?,
        onlyOpened: Boolean,
        isMapShown: Boolean,
    ) {
        // A store is kept only if it passes all three checks. For example, with district 7
        // selected, type id 3 and opened-only on, a closed store in district 7 of type 3 is
        // dropped.
        val filtered = stores.filter { store ->
            isInSelectedCityDistrict(store, selectedLocation) &&
                    isInSelectedRegion(store, storeType) &&
                    isOpenedOnly(store, onlyOpened)
        }
        // With no type selected, the name is empty, and it also appears empty in the TypeEvent.
        val name = storeType?.storeTypeName ?: ""
        postEvent(StoresViewEvent.StoresEvent(filtered.map { it.toModel().state as StoreListItemRenderer }))
        postEvent(StoresViewEvent.TypeEvent(name))
        postEvent(StoresViewEvent.ToggleEvent(onlyOpened))
        // The isMapShown argument is passed on as the effect's loading flag.
        postEffect(StoresResult.StoresLoaded(stores = filtered, loading = isMapShown))
        // An empty result shows a failure-style banner naming the type, but the list, type and
        // toggle events are still posted first.
        if (filtered.isEmpty()) {
            // The "all types" entry (id -1) is not named in the message
            val formatName = if (storeType?.storeTypeId == -1) {
                ""
            } else {
                name
            }
            val message = resourceManager.getFormattedString(OtpStrings.noStoresOfType, formatName)
            val style = resourceManager.getString(OtpStrings.noStoresStyle)
            messageBannerManager.show(BannerResult.Failure(message = message, details = style))
        }
    }

    /**
     * A null location or id -1 matches every store. Otherwise isCity decides whether the id is
     * compared with cityId or districtId; for example, id 7 with isCity false keeps only stores
     * whose districtId is 7.
     */
    private fun isInSelectedCityDistrict(
        store: StoreDetailsData,
        selectedLocation: SelectedRegionDetails?,
    ) = selectedLocation == null ||
            selectedLocation.id == -1 ||
            (if (selectedLocation.isCity) {
                store.cityId == selectedLocation.id
            } else {
                store.districtId == selectedLocation.id
            })

    /**
     * This compares store type ids, not regions. A null type or the id -1 entry matches every
     * store.
     */
    private fun isInSelectedRegion(
        store: StoreDetailsData,
        storeType: StoreTypeItemRenderer?,
    ) = storeType == null || storeType.storeTypeId == -1 || store.storeTypeId == storeType.storeTypeId

    /**
     * The parameter is the opened-only toggle, so when it is false every store passes whatever its
     * open status.
     */
    private fun isOpenedOnly(
        store: StoreDetailsData,
        isCurrentlyOpen: Boolean,
    ) = !isCurrentlyOpen || store.isCurrentlyOpen

    /**
     * The toggle value comes from the action rather than the state, and BackEvent is posted only
     * after the filtered list has been rendered.
     */
    private fun handleSetOpenedOnly(state: StoresListState, data: StoresAction.SetLoadingAction) {
        val storeType = state.storeTypes.firstOrNull { it.isSelected }
        renderStores(
            stores = state.storesData,
            selectedLocation = state.selectedRegion,
            storeType = storeType,
            onlyOpened = data.enabled,
            isMapShown = false,
        )
        postEvent(event = StoresViewEvent.BackEvent)
    }

    /**
     * Search works on the full storesData snapshot and ignores the location, type and opened-only
     * filters. Every keyword must appear, case-insensitively, inside at least one synonym. For
     * example, "Main st" matches a store with the synonym "Main Street".
     */
    private fun handleSearchTextChanged(state: StoresListState, text: String) {
        scope.launch {
            val keywords = text.splitWords()
            // Empty text skips filtering and returns every store unchanged.
            val filteredStores = withContext(coroutineDispatchers.main) {
                if (text.isNotEmpty()) {
                    state.storesData.filter { store ->
                        keywords.all { keyword ->
                            store.synonyms.any { synonym ->
                                synonym.lowercase().contains(keyword)
                            }
                        }
                    }
                } else {
                    state.storesData
                }
            }
            val stores = filteredStores.map { it.toModel().state as StoreListItemRenderer }
            postEvent(StoresViewEvent.SearchEvent(text, stores))
            postEffect(StoresResult.StoresLoaded(stores = filteredStores))
        }
    }

    private fun handleClearSearchText(state: StoresListState) {
        // Posts the current region id and isCity flag. Both are null when no region is selected.
        postEffect(StoresResult.SelectionState(state.selectedRegion?.id, state.selectedRegion?.isCity))
    }

    private fun handleStoreSelected(
        id: String,
        stores: List<StoreDetailsData>,
        isSelected: Boolean,
    ) {
        scope.launch {
            // If the store is found, it is emitted and the pending id is cleared only when it
            // matches. If it is not found, the id is kept so handleEffect or onStoresLoaded can
            // retry once the data arrives. Only one pending id is held, so a later miss replaces
            // an earlier one.
            val storeDetails = stores.firstOrNull { it.id == id }
            if (storeDetails != null) {
                if (pendingStoreId == id) pendingStoreId = null
                storesMainInputProducer.emit(store = storeDetails, isSelected = isSelected)
            } else {
                pendingStoreId = id
            }
        }
    }

    private fun handleReload(state: StoresListState) {
        val storeType = state.storeTypes.firstOrNull { it.isSelected }
        renderStores(
            stores = state.storesData,
            selectedLocation = state.selectedRegion,
            storeType = storeType,
            onlyOpened = state.isOnlyOpened,
            isMapShown = false,
        )
        postEvent(event = StoresViewEvent.BackEvent)
    }

    private fun handleMap(state: StoresListState) {
        analyticsManager.track(OpenMapAnalyticsEvent())
        // An empty search text returns every store in the state, so the map receives the
        // unfiltered list.
        handleSearchTextChanged(state, "")
        postEvent(event = StoresViewEvent.EnabledEvent(true))
    }

    private fun handleShowFilters() {
        postEvent(event = StoresViewEvent.BackEvent)
    }

    private fun handleShowList() {
        postEvent(event = StoresViewEvent.ClearEvent)
    }

    private fun handleCloseFilters() {
        // Closing the filters triggers a fresh network fetch rather than reusing the stores in the
        // state.
        fetchStoreDetails()
    }

    private fun fetchStoreDetails() {
        scope.launch {
            // The request runs on the io dispatcher and the result is handled back in the
            // launching scope. On failure, it waits 200 ms, then posts NoStores and shows a banner
            // built from the error.
            when (val result = withContext(coroutineDispatchers.io) { storesRestClient.fetchStores() }) {
                is Result.Success -> {
                    val stores = result.value.data.toModel().state as StoresData
                    onStoresLoaded(stores = stores)
                }

                is Result.Failure -> {
                    delay(timeMillis = 200)
                    postEffect(effect = StoresResult.NoStores)
                    messageBannerManager.show(result = BannerResult.Failure(exception = result.error))
                }
            }
        }
    }

    /**
     * Works on a copied list so the caller's list is left unchanged. The previous selection is
     * cleared before the new one is set, so exactly one entry ends up selected even when position
     * equals the old index. A position outside the list throws.
     */
    private suspend fun getUpdatedStoreTypes(
        storeTypesList: List<StoreTypeItemRenderer>,
        position: Int,
    ): MutableList<StoreTypeItemRenderer> = withContext(coroutineDispatchers.main) {
        val types = storeTypesList.toMutableList()
        val oldPosition = types.indexOfFirst { it.isSelected }
        if (oldPosition != -1) {
            types[oldPosition] = types[oldPosition].copy(isSelected = false)
        }
        types[position] = types[position].copy(isSelected = true)
        types
    }

    /**
     * The effect and renderer events are posted before filtering, and the state is read afterwards
     * through getState. The pending selection is replayed against the newly loaded stores.
     */
    private fun handleEffect(action: StoresViewState.Loaded, getState: () -> StoresListState) {
        postEffect(
            StoresResult.LocationStoresState(
                locationData = action.locationData,
                stores = action.stores
            )
        )
        postEvent(
            StoresViewEvent.ViewRenderersEvent(
                action.stores,
                action.storeTypes,
                action.typesViewRenderer,
                action.storesViewRenderer
            )
        )
        val state = getState()
        // This initial render always applies the opened-only filter, whatever isOnlyOpened holds
        // in the state.
        renderStores(action.stores, state.selectedRegion, state.storeTypes.firstOrNull { it.isSelected }, onlyOpened = true, isMapShown = false)
        pendingStoreId?.let { id ->
            handleStoreSelected(id, action.stores, isSelected = true)
        }
    }

    private fun handleLoading() {
        postEffect(effect = StoresResult.NoStores)
    }

    private fun onStoresLoaded(stores: StoresData) {
        // The mapped types keep their own isSelected flags, and the inserted entry at index 0 is
        // also marked selected.
        val storeTypes = stores.projects.map { it.toModel().state as StoreTypeItemRenderer }.toMutableList()
        // Leading "all types" entry, selected by default
        storeTypes.add(
            0,
            StoreTypeItemRenderer(
                storeTypeId = -1,
                storeTypeName = resourceManager.getString(OtpStrings.allStoreTypes),
                isSelected = true
            )
        )

        val storesViewRenderer = stores.storeDetailData.map { it.toModel().state as StoreListItemRenderer }
        // Publishes the raw data and renderers without calling renderStores, then retries any
        // pending store selection against the fetched list.
        postEffect(effect = StoresResult.LocationStoresState(stores.locationData, stores.storeDetailData))
        postEvent(event = StoresViewEvent.ViewRenderersEvent(stores.storeDetailData, stores.projects, storeTypes, storesViewRenderer))
        pendingStoreId?.let { handleStoreSelected(it, stores.storeDetailData, isSelected = true) }
    }

}
