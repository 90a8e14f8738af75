package bankcard.factory

import app.lifecycle.store.instanceKeeperStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import phoneinput.PhoneInput
import phoneinput.PhoneInputExecutor
import phoneinput.PhoneInputStore
import rib.RibHost

/**
 * Keyed by PhoneInputStore::class. The lambda is what constructs the store when the keeper
 * requests one.
 */
object RouterStoreFactory {

    fun create(
        buildContext: RibHost,
        executor: PhoneInputExecutor,
        storeFactory: StoreFactory
    ): PhoneInput = buildContext.storeKeeper.instanceKeeperStore(PhoneInputStore::class) {
        PhoneInputStore(executor, buildContext.instanceKeeper, storeFactory)
    }
}
