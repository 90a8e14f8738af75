package executor

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * The executor base of the app's stores: a coroutine executor whose intents and actions are
 * handled together with a getter of the store's current state.
 */
abstract class BaseExecutor<Intent : Any, Action : Any, State : Any, Message : Any, Label : Any>(
    mainContext: CoroutineContext = Dispatchers.Main,
) : CoroutineExecutor<Intent, Action, State, Message, Label>(mainContext) {

    final override fun executeIntent(intent: Intent) {
        executeIntent(intent, ::state)
    }

    final override fun executeAction(action: Action) {
        executeAction(action, ::state)
    }

    protected open fun executeIntent(intent: Intent, getState: () -> State) {}

    protected open fun executeAction(action: Action, getState: () -> State) {}
}
