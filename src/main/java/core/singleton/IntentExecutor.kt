/*
 * Executor that answers each EmptyModuleImpl intent by publishing the NoopHandlerImpl singleton as
 * a label and never reads state.
 */
package core.singleton

import executor.BaseExecutor

 class IntentExecutor : BaseExecutor<EmptyModule, Nothing, Any, Nothing, NoopHandler>() {
    override fun executeIntent(intent: EmptyModule, getState: () -> Any) {
        when (intent) {
            is EmptyModule.EmptyModuleImpl -> publish(NoopHandler.NoopHandlerImpl.INSTANCE)
        }

    }

}
