package changephone3

import com.arkivanov.mvikotlin.core.store.Store

/** The store of the change-phone-number sub-screen, as its node sees it. */
interface Scope : Store<ChangePhoneNumberIntent, ChangePhoneNumberState, BankCardState> {
    /** A start initializes the store; a stop asks nothing of it. */
    fun dispatch(event: ScopeEvent) {
        if (event == ScopeEvent.Start) accept(ChangePhoneNumberIntent.Initialize)
    }
}

interface ChangePhoneNumberStore : Scope

sealed interface ChangePhoneNumberIntent {
    object Initialize : ChangePhoneNumberIntent
    object Logout : ChangePhoneNumberIntent
}

/** The store keeps no state of its own; it only publishes labels. */
class ChangePhoneNumberState

/** The store's labels (what the node maps to presenter commands). */
sealed interface BankCardState {
    object Idle : BankCardState
    object LoggedOut : BankCardState
}

/** The lifecycle events the node forwards to the store. */
sealed interface ScopeEvent {
    object Start : ScopeEvent
    object Stop : ScopeEvent
}
