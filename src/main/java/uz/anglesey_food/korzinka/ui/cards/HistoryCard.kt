/*
 * Holds a card number together with a mutable checked flag.
 */
package uz.anglesey_food.korzinka.ui.cards

class HistoryCard(
    val cardNumber: String,
    var checked: Boolean = false
)
