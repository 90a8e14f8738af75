package feature.feedback.store

import store.StoreFactory
import app.feedback2.FeedbackActor
import app.feedback2.FeedbackDetailsStore
import app.feedback2.SolriLioHolder
import app.lifecycle.store.InstanceKeeperStores
import rib.RibHost

object FeedbackDetailsStoreModule {

    fun provideStore(
        buildContext: RibHost,
        executor: FeedbackActor,
        storeFactory: StoreFactory,
    ): FeedbackDetailsStore {
        // The holder is kept on the build context's lifecycle under the SolriLioHolder class
        // tag. The lambda only builds one when none is kept yet.
        return InstanceKeeperStores.getOrCreate(
            instanceKeeper = buildContext.lifecycle,
            tag = SolriLioHolder::class,
        ) {
            SolriLioHolder(
                executor = executor,
                storeFactory = storeFactory,
            )
        }
    }
}
