/*
 * Defines the one-time effects the dashboard store publishes to outside listeners. They range from
 * plain open and visibility signals to card check requests and results, which are tied together by
 * check id.
 */
package valrotro

import state.StateHolder

sealed interface ValroTroEffect : StateHolder {
    object Opened : ValroTroEffect

    object Closed : ValroTroEffect

    object Shown : ValroTroEffect

    object Hidden : ValroTroEffect

    class PositionChanged(val position: Int) : ValroTroEffect

    class DeepLinkOpened(val deepLink: String) : ValroTroEffect

    class CardChecked(
        val checkId: String,
        val cardNumber: String
    ) : ValroTroEffect

    class CardCheckResult(
        val checkId: String,
        val cardNumber: String,
        val amount: Long,
        val marketName: String
    ) : ValroTroEffect
}
