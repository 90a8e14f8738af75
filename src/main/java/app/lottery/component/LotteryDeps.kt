package app.lottery.component

import com.arkivanov.mvikotlin.core.store.StoreFactory

/** What the loyal card offer's graph takes from the graph of the rib that opens it. */
interface LotteryDeps {
    val storeFactory: StoreFactory
}
