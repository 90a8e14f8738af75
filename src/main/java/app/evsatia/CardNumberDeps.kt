package app.evsatia

import app.card4.NewsDao
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dispatchers.DispatcherProvider

/** What the card choice of the loyalty card history takes from the graph of the rib that opens it. */
interface CardNumberDeps {
    val storeFactory: StoreFactory
    val dispatcherProvider: DispatcherProvider
    val newsDao: NewsDao
}
