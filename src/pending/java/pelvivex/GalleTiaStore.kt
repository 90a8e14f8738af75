package pelvivex

import store.Store
import store.StoreFactory

/**
 * Store behaviour is delegated; executorFactory always returns this same actor instance.
 */
class GalleTiaPayloadData(
    executor: GalleTiaActor,
    storeFactory: StoreFactory,
) : GalleTiaStore, Store<GalleTiaIntent, GalleTiaInitialState> by storeFactory.create(
    name = "loyal_history_details_main_store",
    initialState = GalleTiaInitialState(),
    executorFactory = { executor },
) {
    private companion object
}
