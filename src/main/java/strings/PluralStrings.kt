package strings

import uz.korzinka.go.R

/** Plural resource ids of the app's counted texts, named as the screens name them. */
object PluralStrings {
    const val cardCount = R.plurals.promotion_card_count
    const val counterQuantityText = R.plurals.promotion_lottery_chance_count
    const val actionCount = R.plurals.promotion_activity_chance_count
    const val secondaryCount = R.plurals.promotion_activity_pending_count
}
