/*
 * Maps each CardState constant one-to-one onto the AccountStatus constant of the same name.
 */
package app.mapping

import cardstate.CardState
import app.data.model.AccountStatus

fun CardState.toStatus(): AccountStatus {
    return when (this) {
        CardState.ACTIVE -> AccountStatus.ACTIVE
        CardState.BLOCKED -> AccountStatus.BLOCKED
        CardState.INACTIVE -> AccountStatus.INACTIVE
        CardState.UNKNOWN -> AccountStatus.UNKNOWN
    }
}
