package support

/** What CardStore offers the screens and stores that ask for it. */
interface CardReorderSupport {
    fun addPhoneCard(phoneNumber: String): Unit

    fun removePhoneCard(phoneNumber: String): Unit

    fun getCardsByNumber(): Map<String, Int>

    fun addCard(panNumber: String): Unit

    fun removeCard(panNumber: String): Unit

    fun saveCards(cardList: List<String>): Unit
}
