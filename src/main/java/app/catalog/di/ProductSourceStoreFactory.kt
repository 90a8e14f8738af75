/*
 * Returns the FeedbackNewUserStore kept in the host's instanceKeeper under the ProfileStore class
 * key. The lambda passed to getOrCreateStore builds it from the given executor, the host's
 * stateKeeper and the given storeFactory.
 */
package app.catalog.di

import app.lifecycle.store.getOrCreateStore
import app.profile.contact.FeedbackNewUserActor
import app.profile.contact.FeedbackNewUserStore
import app.profile.contact.ProfileStore
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal object ProductSourceStoreFactory {
    fun createStore(
        buildContext: RibHost,
        executor: FeedbackNewUserActor,
        storeFactory: StoreFactory,
    ): FeedbackNewUserStore {
        return buildContext.instanceKeeper.getOrCreateStore(ProfileStore::class) {
            FeedbackNewUserStore(executor, buildContext.stateKeeper, storeFactory)
        }
    }
}
