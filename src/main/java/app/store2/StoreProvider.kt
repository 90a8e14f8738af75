/*
 * Returns the ErrorStore held in the host's instance keeper. It creates one from the given
 * executor and factory only when none is stored yet, so later calls reuse it and ignore their
 * arguments.
 */
package app.store2

import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import core.singleton.ErrorStore
import core.singleton.IntentExecutor
import core.singleton.Marker
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

object StoreProvider {
    fun provideStore(buildContext: RibHost, executor: IntentExecutor, storeFactory: StoreFactory): Marker =
        buildContext.instanceKeeper.getStore(ErrorStore::class) {
            ErrorStore(executor, storeFactory)
        }
}
