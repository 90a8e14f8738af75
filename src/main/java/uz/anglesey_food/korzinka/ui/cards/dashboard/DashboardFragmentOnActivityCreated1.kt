/*
 * Fetches orders through the order DAO on the IO dispatcher, suspending the caller until the query
 * returns.
 */
package uz.anglesey_food.korzinka.ui.cards.dashboard

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.anglesey_food.korzinka.room.MyRoomDb

private suspend fun DashboardFragment.loadOrdersInBackground() {

    val orders = withContext(Dispatchers.IO) {
        val db = MyRoomDb.getInstance(requireActivity())
        db.orderDao().getAllOrders()
    }

}
