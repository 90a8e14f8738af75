package app.factory2

import app.lifecycle.store.getOrCreateStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import feature.NewsItem
import feedback.details.FeedbackBootstrapper
import feedback.details.FeedbackDetailsStore
import feedback.details.FeedbackExecutor
import feedback.details.SolriLio
import rib.RibHost

internal object ComponentFactory {

    fun create(

        bootstrapper: FeedbackBootstrapper,

        buildContext: RibHost,

        executor: FeedbackExecutor,

        payload: NewsItem,

        storeFactory: StoreFactory

    ): FeedbackDetailsStore{

        // The store is keyed by its class. The lambda builds a SolriLio only when none is
        // held for that key, so later calls ignore their arguments.
        return buildContext.instanceKeeper.getOrCreateStore(

            SolriLio::class

        ){

            SolriLio(

                bootstrapper,

                executor,

                payload,

                buildContext.stateKeeper,
                storeFactory

            )

        }

    }

}
