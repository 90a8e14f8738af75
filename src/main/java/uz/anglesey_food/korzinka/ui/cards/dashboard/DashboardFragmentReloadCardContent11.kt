/*
 * Looks up the stored card that has the given card's code; the DAO result may be null.
 */
package uz.anglesey_food.korzinka.ui.cards.dashboard

import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.room.entity.CardDb

private suspend fun DashboardFragment.loadCardByCode(item: CardDb?): CardDb? {
    val db = MyRoomDb.getInstance(requireActivity())
    // A null item throws here, because !! runs before the query.
    return db.cardDao().getCardByCardCode(item!!.cardCode)
}
