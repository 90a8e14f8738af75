/*
 * Nullable Room type converters for OrderType: a null type is stored as null, and stored text is
 * parsed case-insensitively back to one of four types.
 */
package uz.anglesey_food.korzinka.room.typeConverters

import android.text.TextUtils
import androidx.room.TypeConverter
import kotlin.jvm.JvmStatic
import uz.anglesey_food.korzinka.room.entity.OrderType

object OrderTypeTypeConverter {

    @TypeConverter
    @JvmStatic
    fun toString(type: OrderType?): String? {
        return type?.toString()
    }

    @TypeConverter
    @JvmStatic
    fun toType(typeStr: String?): OrderType? {
        return when {
            // Unlike the status converters, empty and unrecognised text give null rather than a
            // default type.
            TextUtils.isEmpty(typeStr) -> null
            typeStr.equals(OrderType.unblock.toString(), true) -> OrderType.unblock
            typeStr.equals(OrderType.block.toString(), true) -> OrderType.block
            typeStr.equals(OrderType.register.toString(), true) -> OrderType.register
            typeStr.equals(OrderType.change_phone.toString(), true) -> OrderType.change_phone
            else -> null
        }
    }
}
