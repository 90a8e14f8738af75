/*
 * Builds the screen's store through a StoreFactory with default state, the injected executor and a
 * new reducer, and exposes it as ReportListener.
 */
package app.navigation2

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class WelvaRoInputStore(
    storeFactory: StoreFactory,
    executor: WelvaRoInputActor,
) : ReportListener, Store<WelvaRoInputIntent, WelvaRoInputState, Overlay> by storeFactory.create(
    name = ReportListener::class.simpleName,
    initialState = WelvaRoInputState(),
    executorFactory = {
        executor
    },
    reducer = WelvaRoInputReducer()
)
