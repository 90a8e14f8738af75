package uz.anglesey_food.korzinka.ui.cards.createNewCard

/** A way the new card's owner is notified: its id for the server and its name shown. */
data class NotifyMethod(
    val id: String,
    val name: String
)
