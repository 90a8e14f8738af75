/*
 * Order progress states. getOrderStatusByInt maps codes 5010 to 5012 onto them, in this order.
 */
package uz.anglesey_food.korzinka.room.entity

enum class OrderStatus {
    Waiting, Failed, Done
}
