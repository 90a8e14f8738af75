/*
 * Converts order values: a numeric code becomes an OrderStatus, and each status or type becomes
 * its string resource, read through the Context.
 */
@file:JvmName("OrderDbKt")

package uz.anglesey_food.korzinka.room.entity

import android.content.Context
import uz.anglesey_food.korzinka.R

/**
 * Only 5010, 5011 and 5012 map to a status. Any other value, such as 0, gives null.
 */
fun getOrderStatusByInt(intValue: Int): OrderStatus? {
    return when (intValue) {
        5010 -> OrderStatus.Waiting
        5011 -> OrderStatus.Failed
        5012 -> OrderStatus.Done
        else -> null
    }
}

/**
 * This when and the one in getOrderTypeStr cover every constant of their enum, so adding a
 * constant needs a new branch before the code compiles.
 */
fun getStatusStr(status: OrderStatus, context: Context): String {
    return when(status) {
        OrderStatus.Waiting -> context.resources.getString(R.string.order_status_waiting)
        OrderStatus.Failed -> context.resources.getString(R.string.order_status_fail)
        OrderStatus.Done -> context.resources.getString(R.string.order_status_done)
    }
}

fun getOrderTypeStr(type: OrderType, context: Context): String {
    return when(type) {
        OrderType.unblock -> context.resources.getString(R.string.unblock_card_otp_title)
        OrderType.block -> context.resources.getString(R.string.block_card_otp_title)
        OrderType.register -> context.resources.getString(R.string.create_card)
        OrderType.change_phone -> context.resources.getString(R.string.phone_number_changing)
    }
}
