/*
 * Returns the cards from the card DAO, using the database instance obtained from the fragment's
 * activity.
 */
package uz.anglesey_food.korzinka.ui.cards.dashboard

import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.room.entity.CardDb

private suspend fun DashboardFragment.loadAllCards(): List<CardDb>? {
    val db = MyRoomDb.getInstance(requireActivity())
    return db.cardDao().getAllCards()
}
