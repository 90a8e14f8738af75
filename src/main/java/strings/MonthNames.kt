package strings

import uz.korzinka.go.R

/** The string array of the twelve month names, January first. */
object MonthNames {
    const val MONTHS = R.array.month_names
}
