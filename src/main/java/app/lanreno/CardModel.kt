/*
 * Holds the display values of one card: ids, points, text, colour strings and an active flag.
 */
package app.lanreno

class CardModel(
    val id: Int,
    val points: Int,
    val image: String,
    val title: String,
    val description: String,
    val backgroundColor: String,
    val textColor: String,
    val cardNumber: String,
    private val number: Int,
    val isActive: Boolean,
)
