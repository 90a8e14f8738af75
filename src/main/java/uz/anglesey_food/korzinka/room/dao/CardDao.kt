/*
 * Room data access for the card table, keyed by card_code. Reads filter cards by status, and
 * writes either upsert a card, insert it only when its code is absent, change one card's status,
 * or delete cards by entity or by token. The list form of updateOrInsertIfNotExist runs inside one
 * transaction, checking and writing each card in turn.
 */
package uz.anglesey_food.korzinka.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import uz.anglesey_food.korzinka.room.entity.CardDb
import uz.anglesey_food.korzinka.room.entity.CardStatus

@Dao
interface CardDao {

    @Query("select * from card")
    suspend fun getAllCards(): List<CardDb>

    @Query("select * from card where card_code=:cardCode")
    suspend fun getCardByCardCode(cardCode: String): CardDb?

    @Upsert
    suspend fun updateCard(card: CardDb)

    /**
     * Upserts only when no row has this card code, so an existing card keeps its stored fields
     * unchanged. The lookup and the write share one transaction.
     */
    @Transaction
    suspend fun updateOrInsertIfNotExist(card: CardDb) {
        if(getCardByCardCode(card.cardCode) == null)
            updateCard(card)
    }

    @Transaction
    suspend fun updateOrInsertIfNotExist(cards: List<CardDb>) {
        cards.forEach { updateOrInsertIfNotExist(it) }
    }

    @Query("select * from card where status = :status")
    suspend fun getCardsByStatus(status: CardStatus): List<CardDb>

    @Query("select * from card where status != :status")
    suspend fun getCardsByStatusNot(status: CardStatus): List<CardDb>

    @Query("select count(*) from card where status != :status")
    suspend fun countCardsByStatusNot(status: CardStatus): Int

    /**
     * Returns how many rows changed: 0 when no card has this code.
     */
    @Query("update card set status = :status where card_code = :cardCode")
    suspend fun updateCardStatus(cardCode: String, status: CardStatus): Int

    @Delete
    suspend fun deleteCard(card: CardDb)

    @Query("delete from card where token in (:cardTokens)")
    suspend fun deleteCardsByTokens(cardTokens: List<String>)

}
