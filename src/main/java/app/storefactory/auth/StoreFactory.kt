/*
 * Asks the host's instanceKeeper for a store under the AuthStore class, passing a lambda that
 * builds an AuthStore from the given executor and storeFactory.
 */
package app.storefactory.auth

import app.auth2.AuthExecutor
import app.auth2.AuthStore
import app.auth2.ComponentContract
import app.lifecycle.store.getOrCreateStore
import rib.RibHost

internal object StoreFactory {

    fun createStore(buildContext: RibHost, executor: AuthExecutor, storeFactory: com.arkivanov.mvikotlin.core.store.StoreFactory): ComponentContract<*, *, *> =
        buildContext.instanceKeeper.getOrCreateStore(AuthStore::class) { AuthStore(executor, storeFactory) }
}
