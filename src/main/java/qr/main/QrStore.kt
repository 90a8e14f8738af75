/*
 * Creates the QR store through the given StoreFactory, with ActivityList as its initial state and
 * the supplied executor, and exposes that store by delegation.
 */
package qr.main

import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class QrStore(
    executor: QrMainViewModel,
    storeFactory: StoreFactory,
) : Store,
    com.arkivanov.mvikotlin.core.store.Store<QrIntent, ActivityList, QrState> by storeFactory.create(
        name = "qr_store",
        initialState = ActivityList(),
        executorFactory = { executor }
    ) {
    
    private companion object
}
