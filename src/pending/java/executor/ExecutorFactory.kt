package executor

import a1.g_2
import app.feedback.imageselect.FeedbackActor
import app.feedback.imageselect.FeedbackImageSelectFeature
import app.feedback.imageselect.SolriLio
import app.lifecycle.store.InstanceKeeperStores
import rib.RibHost

internal object ExecutorFactory {

    /**
     * The store is kept under the FeedbackImageSelectFeature class, so repeated builds on one
     * lifecycle reuse the first instance.
     */
    fun create(buildContext: RibHost, executor: FeedbackActor, storeFactory: g_2): SolriLio = InstanceKeeperStores.getOrCreate(
        buildContext.lifecycle,
        FeedbackImageSelectFeature::class
        )
        { FeedbackImageSelectFeature(executor, storeFactory) }
}
