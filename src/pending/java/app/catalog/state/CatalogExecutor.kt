package app.catalog.state

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

class CatalogExecutor : CoroutineExecutor<Callback, Nothing,
        CatalogStaticState, Nothing, Label>() {

    /**
     * Each CallbackImpl passes Label.Reporter to j; state is neither read nor changed.
     */
    override fun executeIntent(intent: Callback, getState: () -> CatalogStaticState) {
        when (intent) {
            is Callback.CallbackImpl -> j(Label.Reporter)
        }
    }
}
