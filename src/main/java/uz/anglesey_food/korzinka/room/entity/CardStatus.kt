/*
 * Card states. Their order fixes the ordinals that updateCardStatusById indexes into.
 */
package uz.anglesey_food.korzinka.room.entity

enum class CardStatus {
    Active, Blocked, Invalid, Pending
}
