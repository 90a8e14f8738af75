package app.factory2

import app.lifecycle.store.getOrCreate
import com.arkivanov.mvikotlin.core.store.StoreFactory
import feature.NewsItem
import feedback.details.FeedbackBootstrapper
import feedback.details.FeedbackComponent
import feedback.details.FeedbackExecutor
import feedback.details.SolriLio
import rib.RibHost

object ComponentFactory {

    fun create(

        bootstrapper: FeedbackBootstrapper,

        buildContext: RibHost,

        executor: FeedbackExecutor,

        payload: NewsItem,

        storeFactory: StoreFactory

    ): FeedbackComponent{

        // The store is keyed by its class. The lambda builds a SolriLio only when none is
        // held for that key, so later calls ignore their arguments.
        return buildContext.lifecycle.getOrCreate(

            SolriLio::class

        ){

            SolriLio(

                bootstrapper,

                executor,

                payload,

                buildContext.instanceKeeper,
                storeFactory

            )

        }

    }

}
