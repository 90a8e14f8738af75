/*
 * A root-info store made by the given StoreFactory and delegated to, named
 * "device_root_info_store", starting from a default RootInfoState.
 */
package app.root.info

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * The executor factory hands back the one executor passed in and does not create a new executor.
 */
class RootInfoStore(
    executor: RootCheckExecutor,
    storeFactory: StoreFactory,
) : RootInfoStoreApi,
    Store<RootInfoIntent, RootInfoState, RootInfoAction> by
    storeFactory.create(
        name = "device_root_info_store",
        initialState = RootInfoState(),
        executorFactory = { executor },
    ) {

    private companion object
}
