/*
 * Keeps an ordered list of card entries in ListStorage, with phone cards stored under a prefix so
 * they share one list with card numbers. Every change reads the list, builds a new one and writes
 * the whole list back.
 */
package app.auth5

import loyal.ListStorage
import support.CardReorderSupport

class CardStore(private val cardPreference: ListStorage) : CardReorderSupport {

    private companion object {
        /**
         * This prefix marks phone-number entries, and getCardsByNumber strips it again.
         */
        private const val PHONE_NUMBER_PREFIX = "ZP"
    }

    override fun addPhoneCard(phoneNumber: String) {
        addCard("$PHONE_NUMBER_PREFIX$phoneNumber")
    }

    override fun removePhoneCard(phoneNumber: String) {
        val updated = cardPreference.items.toMutableList()
        // remove drops only the first matching entry, so duplicates beyond it stay in the list.
        updated.remove("$PHONE_NUMBER_PREFIX$phoneNumber")
        cardPreference.items = updated
    }

    override fun getCardsByNumber(): Map<String, Int> {
        // Maps each entry, with the prefix removed, to its position: ["ZP123","4000"] gives
        // {"123":0,"4000":1}. With duplicate keys, the later index wins.
        return cardPreference.items
            .withIndex()
            .associate { (index, pan) -> pan.removePrefix(PHONE_NUMBER_PREFIX) to index }
    }

    override fun addCard(panNumber: String) {
        cardPreference.items = cardPreference.items + listOf(panNumber)
    }

    override fun removeCard(panNumber: String) {
        val updated = cardPreference.items.toMutableList()
        updated.remove(panNumber)
        cardPreference.items = updated
    }

    override fun saveCards(cardList: List<String>) {
        cardPreference.items = cardList
    }
}
