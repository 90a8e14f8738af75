package loyalcardselect

import app.card4.NewsDao
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dispatchers.DispatcherProvider
import support.BalanceVisibilitySupport

/** What the loyalty card choice's graph ([DaggerNorviTecSelectComponent]) takes from the QR main's graph. */
interface NorviTecSelectDeps {
    val balanceVisibilitySupport: BalanceVisibilitySupport
    val dispatcherProvider: DispatcherProvider
    val newsDao: NewsDao
    val storeFactory: StoreFactory
}
