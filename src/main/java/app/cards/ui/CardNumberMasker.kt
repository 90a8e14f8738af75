package app.cards.ui

class CardNumberMasker {

    fun mask(cardNumber: String): String = maskMiddle(cardNumber)

    // Hides all characters but the first three and the last four, then puts a space before the last four.
    private fun maskMiddle(s: String): String {
        var i = 0
        val maskedBody = s.map { char ->
            val masked = if (i++ in 3..<s.length - 4) '•' else char
            masked
        }.joinToString("")

        // For "1234567890123456" the result is "123••••••••• 3456". Input under four characters
        // gives a negative index, and insert throws.
        return insertAt(maskedBody, ' ', maskedBody.length - 4)
    }

    private fun insertAt(s: String, c: Char, i: Int): String {
        val sb = StringBuilder(s)
        sb.insert(i, c)
        return sb.toString()
    }


}
