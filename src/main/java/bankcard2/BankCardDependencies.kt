package bankcard2

import app.card4.SyncRepository
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * What the add-bank-card check's graph ([BankCardComponent]) takes from the home graph
 * (app.di3.HomeComponent), which extends it: the stored bank cards it counts against their limit.
 */
interface BankCardDependencies {
    val storeFactory: StoreFactory
    val bankCardEntityDao: SyncRepository
}
