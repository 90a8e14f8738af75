package app.card.mapper

import app.data.model.AccountStatus
import state.CardState

/**
 * The when has no else branch, so adding a CardState value breaks compilation until it is mapped
 * here. The server's states have no unknown one.
 */
fun CardState.toCardStatus(): AccountStatus = when (this) {
    CardState.ACTIVE -> AccountStatus.ACTIVE
    CardState.BLOCKED -> AccountStatus.BLOCKED
    CardState.INACTIVE -> AccountStatus.INACTIVE
}
