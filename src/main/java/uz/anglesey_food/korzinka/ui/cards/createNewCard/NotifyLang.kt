package uz.anglesey_food.korzinka.ui.cards.createNewCard

/** The language of the new card's notifications: its code for the server and its name shown. */
data class NotifyLang(
    val id: String,
    val name: String
)
