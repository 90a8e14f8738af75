package card.order

import app.card4.BrariRaEntityDao
import app.card4.NewsDao
import app.card4.SyncRepository
import com.arkivanov.mvikotlin.core.store.StoreFactory
import support.CardReorderSupport

/**
 * What the card order screen's graph (ChangeCardOrderComponent) takes from the home graph
 * (app.di3.HomeComponent), which extends it: the store factory, the three stored card lists and
 * the saved card order.
 */
interface ChangeCardOrderDeps {
    val storeFactory: StoreFactory
    val bankCardEntityDao: SyncRepository
    val norviTecEntityDao: NewsDao
    val brariRaEntityDao: BrariRaEntityDao
    val cardReorderSupport: CardReorderSupport
}
