package uz.anglesey_food.korzinka.mold

/** A screen that hears a new-card push; true when it handled it ([openContent]: the user tapped it). */
interface NotificationNewCardListener {
    fun observerNewCard(openContent: Boolean): Boolean
}
