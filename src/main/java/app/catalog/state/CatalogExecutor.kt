/*
 * Handles catalog intents without reading or changing state: a CallbackImpl intent just publishes
 * the ReporterImpl.INSTANCE label.
 */
package app.catalog.state

import executor.BaseExecutor

class CatalogExecutor : BaseExecutor<Callback, Nothing,
        CatalogStaticState, Nothing, Reporter>() {

    override fun executeIntent(intent: Callback, getState: () -> CatalogStaticState) {
        when (intent) {
            is Callback.CallbackImpl -> publish(Reporter.ReporterImpl.INSTANCE)
        }
    }
}
