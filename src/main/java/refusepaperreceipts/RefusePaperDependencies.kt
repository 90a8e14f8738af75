package refusepaperreceipts

import com.arkivanov.mvikotlin.core.store.StoreFactory

/** What the refuse-paper-receipts graph takes from its parent graph. */
interface RefusePaperDependencies {
    val storeFactory: StoreFactory
}
