package strings

import uz.korzinka.go.R

/** Plural resource ids of the app's counted texts, named as the screens name them. */
object QuantityStrings {
    const val bonus = R.plurals.loyalty_bonus
    const val debit = R.plurals.loyalty_debit
}
