/*
 * Room entity for one order row, keyed by id, which starts as Waiting with no type. The table name
 * order is an SQL keyword, so OrderDao's queries backquote it.
 */
package uz.anglesey_food.korzinka.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "order")
class OrderDb(
    @PrimaryKey var id: String = "") {
    @ColumnInfo(name = "order_token") var orderToken: String = ""
    @ColumnInfo(name = "phone_num") var phoneNum: String = ""
    var status: OrderStatus = OrderStatus.Waiting
    @ColumnInfo(name = "new_phone_num") var newPhoneNum: String? = null
    var type: OrderType? = null
}
