/*
 * Looks up the card-creation intro store in the host's instance keeper, keyed by the
 * CardCreateIntroStore class. It passes a builder that makes a CardCreateIntroStoreImpl from the
 * executor, the host's state keeper and the store factory.
 */
package app.feature.factory2

import app.lifecycle.store.InstanceKeeperStores
import app.cardcreate.intro.CardCreateIntroExecutor
import app.cardcreate.intro.CardCreateIntroStore
import app.cardcreate.intro.CardCreateIntroStoreImpl
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

object FeatureFactory {

    fun create(
        buildContext: RibHost,
        executor: CardCreateIntroExecutor,
        storeFactory: StoreFactory
    ): CardCreateIntroStore {
        return InstanceKeeperStores.getOrCreate(buildContext.instanceKeeper, CardCreateIntroStore::class) {
            CardCreateIntroStoreImpl(
                executor,
                buildContext.stateKeeper,
                storeFactory
            )
        }
    }
}
