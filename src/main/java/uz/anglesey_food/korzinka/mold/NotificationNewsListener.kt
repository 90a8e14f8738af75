package uz.anglesey_food.korzinka.mold

/** A screen that hears a news push; true when it handled it ([openContent]: the user tapped it). */
abstract class NotificationNewsListener {
    abstract fun observerNews(openContent: Boolean): Boolean
}
