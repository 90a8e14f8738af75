package ralrator

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import regionselection.StoresRegionSelectionPayload

/** The stores' region selection store: the region rows, the city picked, and the region chosen. */
interface LoyaltyMessage : Store<RegionIntent, StoresRegionSelectionState, SelectedRegionAction>

/** The region selection store over its loader ([LoadRegionsExecutor]), executor ([RegionsStore]) and reducer. */
class RegionSelectionStore(
    storeFactory: StoreFactory,
    payload: StoresRegionSelectionPayload,
    resourceManager: ResourceManager,
) : LoyaltyMessage, Store<RegionIntent, StoresRegionSelectionState, SelectedRegionAction> by storeFactory.create(
    name = "region_selection_store",
    initialState = StoresRegionSelectionState(),
    bootstrapper = LoadRegionsExecutor(payload, resourceManager),
    executorFactory = { RegionsStore(payload) },
    reducer = RegionsReducer(),
)
