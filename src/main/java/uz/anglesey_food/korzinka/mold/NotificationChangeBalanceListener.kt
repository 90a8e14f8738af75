package uz.anglesey_food.korzinka.mold

/** A screen that hears a balance push; true when it handled it ([openContent]: the user tapped it). */
interface NotificationChangeBalanceListener {
    fun observerChangeBalance(cardCode: String, openContent: Boolean): Boolean
}
