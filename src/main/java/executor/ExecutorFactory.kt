/*
 * Returns the FeedbackImageSelectFeature kept in the host's instanceKeeper under that class,
 * building it from the given actor and store factory when getOrCreate finds none.
 */
package executor

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.feedback.imageselect.FeedbackActor
import app.feedback.imageselect.FeedbackImageSelectFeature
import app.feedback.imageselect.SolriLio
import app.lifecycle.store.InstanceKeeperStores
import rib.RibHost

internal object ExecutorFactory {

    fun create(buildContext: RibHost, executor: FeedbackActor, storeFactory: StoreFactory): SolriLio = InstanceKeeperStores.getOrCreate(
        buildContext.instanceKeeper,
        FeedbackImageSelectFeature::class
        )
        { FeedbackImageSelectFeature(executor, storeFactory) }
}
