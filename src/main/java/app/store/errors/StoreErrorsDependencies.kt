package app.store.errors

import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * What the stores error's graph (StoresErrorComponent) takes from the home graph (app.di3.HomeComponent), which extends it.
 */
interface StoreErrorsDependencies {
    val storeFactory: StoreFactory
}
