package app.providers

import action.StatusAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import navigation.Resolver

/**
 * One per activity graph. An action waits (suspending the sender) until the screens collecting
 * [state] have taken it; none is replayed to a later collector.
 */
class DeeplinkActionResolver : Resolver {
    private val actions = MutableSharedFlow<StatusAction>()

    override val state: Flow<StatusAction> = actions

    override suspend fun resolve(action: StatusAction) {
        actions.emit(action)
    }
}
