/*
 * The two requests that can change a card's status: block or unblock.
 */
package uz.anglesey_food.korzinka.ui.cards

enum class CardToggleStatusRequestType {
    Block,
    Unblock,
}
