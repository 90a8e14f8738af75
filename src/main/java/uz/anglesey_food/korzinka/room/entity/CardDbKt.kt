/*
 * Maps an integer to a CardStatus: 0 gives Blocked, -1 gives Invalid, and any other value gives
 * Active.
 */
@file:JvmName("CardDbKt")

package uz.anglesey_food.korzinka.room.entity

fun getCardStatusByInt(x: Int): CardStatus {
    return when(x) {
        0 -> CardStatus.Blocked
        -1 -> CardStatus.Invalid
        1 -> CardStatus.Active
        else -> CardStatus.Active
    }
}
