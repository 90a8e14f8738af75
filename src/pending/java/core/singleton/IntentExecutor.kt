package core.singleton

import app.binding.BaseExecutor

 class IntentExecutor : BaseExecutor<EmptyModule, Any, NoopHandler>() {
    /**
     * Each EmptyModuleImpl intent dispatches NoopHandlerImpl, and state is never read.
     */
    override fun handleIntent(intent: EmptyModule, getState: () -> Any) {
        when (intent) {
            is EmptyModule.EmptyModuleImpl -> dispatch(NoopHandler.NoopHandlerImpl)
        }

    }

}
