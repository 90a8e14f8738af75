package ralnerel

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The recovery input page's store: the page's actions in, its input state, [CardState] labels out
 * (written from its users: the page's presenter and its store).
 */
interface DraveRioInputStore : Store<Action, DraveRioInputState, CardState>
