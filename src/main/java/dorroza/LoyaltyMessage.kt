/*
 * LoadedMessage carries the loaded card with its flags and title in one message; MainChanged and
 * TitleChanged each carry one edited value, and Reset carries none.
 */
package dorroza

import app.bankcard.view.BankCardViewRenderer

/** What the bank card settings' executor tells their reducer. */
sealed interface LoyaltyMessage {
    class LoadedMessage(
        val card: BankCardViewRenderer,
        val isActive: Boolean,
        val isBlockAvailable: Boolean,
        val isMain: Boolean,
        val title: String,
    ) : LoyaltyMessage

    object Reset : LoyaltyMessage
    class MainChanged(val isMain: Boolean) : LoyaltyMessage
    class TitleChanged(val title: String) : LoyaltyMessage
}
