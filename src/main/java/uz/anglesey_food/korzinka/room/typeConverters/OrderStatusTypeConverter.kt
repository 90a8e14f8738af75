/*
 * Room type converters that store OrderStatus as its toString text and parse it back
 * case-insensitively.
 */
package uz.anglesey_food.korzinka.room.typeConverters

import android.text.TextUtils
import androidx.room.TypeConverter
import kotlin.jvm.JvmStatic
import uz.anglesey_food.korzinka.room.entity.OrderStatus

object OrderStatusTypeConverter {

    @TypeConverter
    @JvmStatic
    fun toString(type: OrderStatus) = type.toString()

    @TypeConverter
    @JvmStatic
    fun toType(typeStr: String): OrderStatus {
        return when {
            // Empty or unknown text defaults to Waiting, so a row with a status other than
            // Waiting, Failed or Done reads back as Waiting.
            TextUtils.isEmpty(typeStr) -> OrderStatus.Waiting
            typeStr.equals(OrderStatus.Waiting.toString(), true) -> OrderStatus.Waiting
            typeStr.equals(OrderStatus.Failed.toString(), true) -> OrderStatus.Failed
            typeStr.equals(OrderStatus.Done.toString(), true) -> OrderStatus.Done
            else -> OrderStatus.Waiting
        }
    }
}
