package app.feature.factory2

import app.lifecycle.store.getOrCreate
import app.cardcreate.intro.CardCreateIntroExecutor
import app.cardcreate.intro.CardCreateIntroStore
import cardcreateintro.CardCreateIntroStoreApi
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

object FeatureFactory {

    fun create(
        buildContext: RibHost,
        executor: CardCreateIntroExecutor,
        storeFactory: StoreFactory
    ): CardCreateIntroStoreApi {
        // The store class is the lookup key; the lambda runs only when getOrCreate holds no store
        // for it on this lifecycle.
        return buildContext.lifecycle.getOrCreate(CardCreateIntroStore::class) {
            CardCreateIntroStore(
                executor,
                buildContext.instanceKeeper,
                storeFactory
            )
        }
    }
}
