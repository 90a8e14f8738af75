package veldano.select

import app.card4.SyncRepository
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dispatchers.DispatcherProvider
import support.BalanceVisibilitySupport

/** What the payment card list's graph takes from the graph of the rib that opens it. */
interface Dependencies {
    val storeFactory: StoreFactory
    val syncRepository: SyncRepository
    val balanceVisibilitySupport: BalanceVisibilitySupport
    val dispatcherProvider: DispatcherProvider
}
