/*
 * Looks up the store in the host's instance keeper under the PhoneInputStore class, passing a
 * lambda that builds one from the executor, the host's state keeper and the store factory.
 */
package bankcard.factory

import app.lifecycle.store.getOrCreateStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import phoneinput.PhoneInputStoreContract
import phoneinput.PhoneInputExecutor
import phoneinput.PhoneInputStore
import rib.RibHost

object RouterStoreFactory {

    fun create(
        buildContext: RibHost,
        executor: PhoneInputExecutor,
        storeFactory: StoreFactory
    ): PhoneInputStoreContract = buildContext.instanceKeeper.getOrCreateStore(PhoneInputStore::class) {
        PhoneInputStore(executor, buildContext.stateKeeper, storeFactory)
    }
}
