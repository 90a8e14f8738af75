/*
 * Room type converters for CardStatus: they write the enum's toString text to the column and read
 * it back by case-insensitive match against each known status.
 */
package uz.anglesey_food.korzinka.room.typeConverters

import android.text.TextUtils
import androidx.room.TypeConverter
import kotlin.jvm.JvmStatic
import uz.anglesey_food.korzinka.room.entity.CardStatus

object CardStatusTypeConverter {

    @TypeConverter
    @JvmStatic
    fun toString(type: CardStatus) = type.toString()

    @TypeConverter
    @JvmStatic
    fun toType(typeStr: String): CardStatus {
        return when {
            // Empty text and any unmatched text both map to Active, so "blocked" gives Blocked but
            // "frozen" gives Active.
            TextUtils.isEmpty(typeStr) -> CardStatus.Active
            typeStr.equals(CardStatus.Active.toString(), true) -> CardStatus.Active
            typeStr.equals(CardStatus.Blocked.toString(), true) -> CardStatus.Blocked
            typeStr.equals(CardStatus.Invalid.toString(), true) -> CardStatus.Invalid
            typeStr.equals(CardStatus.Pending.toString(), true) -> CardStatus.Pending
            else -> CardStatus.Active
        }
    }
}
