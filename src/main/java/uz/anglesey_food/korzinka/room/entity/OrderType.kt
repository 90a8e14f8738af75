/*
 * Order kinds. getOrderTypeStr gives each one its display string.
 */
package uz.anglesey_food.korzinka.room.entity

enum class OrderType {
    unblock, block, register, change_phone
}
