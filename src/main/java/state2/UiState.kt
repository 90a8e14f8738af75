/*
 * Screen state that is either idle or an error carrying a Message.
 */
package state2

import messages.Message

sealed interface UiState {
    object Idle : UiState
    class Error(val error: Message) : UiState
}
