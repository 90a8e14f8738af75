/*
 * Copies values from a History record onto the stored CardDb with the same card code and saves it
 * with updateCard. If no card matches, the method returns without writing anything. It is a
 * suspend function, so it must run in a coroutine.
 */
package uz.anglesey_food.korzinka.prefToRoomMigration

import uz.anglesey_food.korzinka.datasource.History
import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.room.entity.CardDb
import uz.anglesey_food.korzinka.room.entity.CardStatus
import uz.anglesey_food.korzinka.room.entity.getCardStatusByInt

class MigrationHelper(val roomDbInstance: MyRoomDb) {

    suspend fun updateHistory(history: History) {
        val cardDao = roomDbInstance.cardDao()
        val cardDb: CardDb = cardDao.getCardByCardCode(history.code_card) ?: return
        // The token is always overwritten, even when History holds null. The phone, balance,
        // turnover and bonus fields keep their stored values when History holds null.
        cardDb.token = history.token
        history.pr_phone?.let {
            cardDb.phoneNum = it
        }
        // A null status resets the card to CardStatus.Active rather than keeping its stored
        // status.
        history.status.let {
            if (it != null) {
                cardDb.status = getCardStatusByInt(it)
            } else {
                cardDb.status = CardStatus.Active
            }
        }
        history.accrued?.let {
            cardDb.accrued = it
        }
        history.debited?.let {
            cardDb.debited = it
        }
        history.end_balance?.let {
            cardDb.endBalance = it
        }
        history.turnover_month?.let {
            cardDb.turnoverMonth = it
        }
        history.turnover_quarter?.let {
            cardDb.turnoverQuarter = it
        }
        history.upt_monthly_bonus?.let {
            cardDb.uptMonthlyBonus = it
        }
        history.upt_quarter_bonus?.let {
            cardDb.uptQuarterBonus = it
        }
        roomDbInstance.cardDao().updateCard(cardDb)
    }

}
