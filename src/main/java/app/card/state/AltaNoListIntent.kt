/*
 * Defines the intents for the card history list: setting the card, filtering by dates or clearing
 * the filter, opening an item, and paging or reloading.
 */
package app.card.state

import android.os.Parcelable
import app.model.HeaderViewRenderer

sealed interface AltaNoListIntent {
    class CardNumberIntent(val cardNumber: String) : AltaNoListIntent
    class DateRangeIntent(val from: Long?, val to: Long?, private val cardNumber: String?, val dateText: String?) : AltaNoListIntent
    class DetailIntent(val id: String?) : AltaNoListIntent
    /**
     * Carries one loaded page: its entries grouped under header renderers, its page number, and
     * whether it is the last page.
     */
    class HistoryLoadedIntent(val history: Map<HeaderViewRenderer, List<Parcelable>>, val page: Int, val isLastPage: Boolean) : AltaNoListIntent
    object NextPageIntent : AltaNoListIntent
    object ReloadIntent : AltaNoListIntent
    object ClearFilterIntent : AltaNoListIntent
}
