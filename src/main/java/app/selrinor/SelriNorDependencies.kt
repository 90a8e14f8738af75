package app.selrinor

import app.card4.BrariRaEntityDao
import app.card4.NewsDao
import app.card4.SyncRepository
import com.arkivanov.mvikotlin.core.store.StoreFactory
import support.ShowcaseSupport

/**
 * What the card dashboard's graph ([SelriNorBuilder]) takes from the home graph
 * (app.di3.HomeComponent), which extends it.
 */
interface SelriNorDependencies {
    val storeFactory: StoreFactory
    val showcaseSupport: ShowcaseSupport
    val norviTecEntityDao: NewsDao
    val bankCardEntityDao: SyncRepository
    val brariRaEntityDao: BrariRaEntityDao
}
