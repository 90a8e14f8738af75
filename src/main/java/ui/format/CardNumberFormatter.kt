/*
 * Splits a card number into space-separated groups of four, so 12345678 becomes 1234 5678.
 */
package ui.format

class CardNumberFormatter {

    fun format(card: String): String {
        return card.chunked(4).joinToString(" ")
    }

}
