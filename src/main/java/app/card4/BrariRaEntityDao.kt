package app.card4

import app.card5.BrariRa

/**
 * Room DAO of the pay cards (`zood_pay_cards`), keyed by phone number. [PayCardDao] is its
 * generated implementation; the composite writes run their [Defaults] inside one transaction.
 */
interface BrariRaEntityDao {
    suspend fun deleteCardRow(card: BrariRa)
    suspend fun updateCardRow(card: BrariRa)
    suspend fun saveCardRow(card: BrariRa)
    suspend fun getCardByPhone(phoneNumber: String): BrariRa?
    suspend fun deleteAllCards()
    suspend fun getAllCards(): List<BrariRa>
    suspend fun getFirstPhoneNumber(): String?
    suspend fun clearBankMain()
    suspend fun setMainCard(phoneNumber: String, isMain: Boolean)
    suspend fun setFirstBankMain()
    suspend fun getCards(): List<BrariRa>
    suspend fun clearZoodMain()
    suspend fun setZoodMain(phoneNumber: String)
    suspend fun clearBankMainCards()
    suspend fun updateCard(card: BrariRa)
    suspend fun insertCard(card: BrariRa)
    suspend fun saveCard(card: BrariRa)
    suspend fun deleteCard(card: BrariRa)

    /** The bodies that the generated DAO wraps in a transaction. */
    object Defaults {
        /** A main card takes the main flag from every other card before it is stored. */
        @JvmStatic
        suspend fun insertCard(dao: BrariRaEntityDao, card: BrariRa) {
            if (card.isMain) dao.clearZoodMain()
            dao.saveCardRow(card)
        }

        @JvmStatic
        suspend fun getAllCards(dao: BrariRaEntityDao): List<BrariRa> = dao.getAllCards()

        /** The main card first, then the others in stored order. */
        @JvmStatic
        suspend fun getCards(dao: BrariRaEntityDao): List<BrariRa> =
            dao.getAllCards().sortedByDescending { it.isMain }

        @JvmStatic
        suspend fun setMainCard(dao: BrariRaEntityDao, phoneNumber: String, isMain: Boolean) {
            dao.clearZoodMain()
            if (isMain) dao.setZoodMain(phoneNumber) else dao.setFirstBankMain()
        }
    }
}
