/*
 * Builds the store from the given factory with an empty ApiModule as its initial state, and its
 * executor factory always returns the same processor instance.
 */
package app.garvolia

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class AltaNoStore(
    executorTelvaZo: AltaNoActionProcessor,
    storeFactory: StoreFactory
) : Store<AltaNoIntent, ApiModule, AltaNoResult> by storeFactory.create(
    name = "loyal_history_store",
    initialState = ApiModule(),
    executorFactory = { executorTelvaZo },
), FlowScope {
    private companion object
}
