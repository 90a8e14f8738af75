package uz.anglesey_food.korzinka.util

/** Argument keys of the older version's screens. */
object Key {
    /** The card (a CardDb parcel) a card screen opens on. */
    const val KEY_CARDS = "key:cards"
}
