package feature.feedback.store

import com.arkivanov.mvikotlin.core.store.StoreFactory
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
        // The holder is kept in the build context's instance keeper under the SolriLioHolder class
        // tag. The lambda only builds one when none is kept yet.
        return InstanceKeeperStores.getOrCreate(
            instanceKeeper = buildContext.instanceKeeper,
            key = SolriLioHolder::class,
        ) {
            SolriLioHolder(
                executor = executor,
                storeFactory = storeFactory,
            )
        }
    }
}
