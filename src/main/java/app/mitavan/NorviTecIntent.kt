/*
 * User actions from the history screen; each one becomes an effect, a reducer message, or (for
 * OpenReceipt, whose id is used as the rating) a receipt request.
 */
package app.mitavan

sealed interface NorviTecIntent {
    data object Back : NorviTecIntent

    data object Refresh : NorviTecIntent

    data object Submit : NorviTecIntent

    data object Dismiss : NorviTecIntent

    data class SelectCard(val id: String, val date: String) : NorviTecIntent

    data object Scan : NorviTecIntent

    data class OpenReceipt(val id: Int) : NorviTecIntent

    data object Clear : NorviTecIntent
}
