package app.stack4

import app.model8.StoreDetailsData
import app.settings2.Dispatchable

/** The stores main screen's input: the store chosen (or unchosen) in the stores list. */
class StoresMainInputProducer : Dispatchable() {

    suspend fun emit(store: StoreDetailsData, isSelected: Boolean) =
        dispatch(StoresComponent.StoreSelection.StoreSelectionData(store, isSelected))
}
