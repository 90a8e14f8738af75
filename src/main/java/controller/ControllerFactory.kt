/*
 * Gets a ThanksStore from the host's instanceKeeper under the ThanksStore class key. A new store
 * is built from the given executor and store factory only when getOrCreateStore runs the lambda.
 */
package controller

import app.lifecycle.store.getOrCreateStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.thanks.FactoryComponent
import app.thanks.ThanksExecutor
import app.thanks.ThanksStore
import rib.RibHost

internal object ControllerFactory {

    fun create(
        buildContext: RibHost,
        executor: ThanksExecutor,
        storeFactory: StoreFactory,
    ): FactoryComponent = buildContext.instanceKeeper
        .getOrCreateStore(key = ThanksStore::class) {
            ThanksStore(
                executor = executor,
                storeFactory = storeFactory
            )
        }
}
