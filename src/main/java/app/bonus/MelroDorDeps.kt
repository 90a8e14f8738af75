package app.bonus

import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * What the bonus description's graph (MelroDorComponent) takes from the home graph
 * (app.di3.HomeComponent), which extends it.
 */
interface MelroDorDeps {
    val storeFactory: StoreFactory
}
