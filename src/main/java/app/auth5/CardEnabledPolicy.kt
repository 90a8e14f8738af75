/*
 * Reads and writes the card enabled flag through the isActive property of the shared ListStorage.
 */
package app.auth5

import loyal.ListStorage
import support.CardPreference

class CardEnabledPolicy(private val cardPreference: ListStorage) : CardPreference {

    override fun setCardEnabled(enabled: Boolean) {
        cardPreference.isActive = enabled
    }

    override fun isCardEnabled(): Boolean {
        return cardPreference.isActive
    }
}
