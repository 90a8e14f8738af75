/*
 * Room data access for the order table, keyed by id. It offers reads, an upsert, a delete by id,
 * and an insert that runs only when the id is absent, in the same shape as CardDao.
 */
package uz.anglesey_food.korzinka.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import uz.anglesey_food.korzinka.room.entity.OrderDb

@Dao
interface OrderDao {

    @Query("select * from `order`")
    suspend fun getAllOrders(): List<OrderDb>

    @Query("select * from `order` where id=:id")
    suspend fun getOrderByOrderId(id: String): OrderDb?

    @Upsert
    suspend fun updateOrder(order: OrderDb)

    @Query("delete from `order` where id=:orderId")
    suspend fun deleteOrderById(orderId: String)

    /**
     * Writes the order only when its id is missing, so an existing order is left as stored. The
     * lookup and the write run in one transaction.
     */
    @Transaction
    suspend fun updateOrInsertIfNotExist(order: OrderDb) {
        if(getOrderByOrderId(order.id) == null)
            updateOrder(order)
    }

    @Transaction
    suspend fun updateOrInsertIfNotExist(orders: List<OrderDb>) {
        orders.forEach {
            updateOrInsertIfNotExist(it)
        }
    }
}
