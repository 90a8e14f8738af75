package navigation

import action.StatusAction
import kotlinx.coroutines.flow.Flow

/**
 * Hands the navigation actions of deeplinks and opened intents to the screens that route them.
 */
interface Resolver {
    suspend fun resolve(action: StatusAction)

    val state: Flow<StatusAction>
}
