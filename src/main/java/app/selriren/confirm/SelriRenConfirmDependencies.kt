package app.selriren.confirm

import com.arkivanov.mvikotlin.core.store.StoreFactory

/** What the SelriRen payment confirmation's graph takes from the graph of the rib that opens it. */
interface SelriRenConfirmDependencies {
    val storeFactory: StoreFactory
}
