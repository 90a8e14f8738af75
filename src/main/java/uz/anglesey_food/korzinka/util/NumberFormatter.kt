package uz.anglesey_food.korzinka.util

object NumberFormatter {

    /**
     * Groups the digits of an integer text by three from the right with [separator]
     * ("1234567" gives "1 234 567"); a leading minus stays in front.
     */
    @JvmStatic
    fun formatDecimal(separator: Char, number: String): String {
        val negative = number.startsWith("-")
        val digits = if (negative) number.substring(1) else number
        val grouped = StringBuilder()
        digits.forEachIndexed { index, c ->
            if (index > 0 && (digits.length - index) % 3 == 0) grouped.append(separator)
            grouped.append(c)
        }
        return if (negative) "-$grouped" else grouped.toString()
    }
}
