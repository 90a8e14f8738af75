package app.cards.mapping

import carddata.CardState
import app.data.model.AccountStatus

/**
 * Maps each CardState to the AccountStatus of the same name; with no else branch, the when must
 * cover every state.
 */
fun CardState.toCardStatus(): AccountStatus = when (this) {
    CardState.ACTIVE -> AccountStatus.ACTIVE
    CardState.BLOCKED -> AccountStatus.BLOCKED
    CardState.INACTIVE -> AccountStatus.INACTIVE
    CardState.UNKNOWN -> AccountStatus.UNKNOWN
}
