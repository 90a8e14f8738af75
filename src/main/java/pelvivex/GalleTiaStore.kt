/*
 * Implements GalleTiaStore by delegating to a factory-made store that starts from a default
 * GalleTiaInitialState, runs GalleTiaActor and emits GalleTiaState as labels.
 */
package pelvivex

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class GalleTiaPayloadData(
    executor: GalleTiaActor,
    storeFactory: StoreFactory,
) : GalleTiaStore, Store<GalleTiaIntent, GalleTiaInitialState, GalleTiaState> by storeFactory.create<GalleTiaIntent, Nothing, Nothing, GalleTiaInitialState, GalleTiaState>(
    name = "loyal_history_details_main_store",
    initialState = GalleTiaInitialState(),
    executorFactory = { executor },
) {
    private companion object
}
