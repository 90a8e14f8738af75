package app.nortalio

import com.arkivanov.mvikotlin.core.store.StoreFactory

/** What the debit card choice's graph takes from the graph of the rib that opens it. */
interface NortaLioDebitCardDeps {
    val storeFactory: StoreFactory
}
