/*
 * Labels published by the block-card store: the blocked card number, or dismissal.
 */
package blockcard.store

import state.StateHolder

sealed interface VelreRoIntent : StateHolder {
    class CardNumberSubmitted(val cardNumber: String) : VelreRoIntent
    object Dismissed : VelreRoIntent
}
