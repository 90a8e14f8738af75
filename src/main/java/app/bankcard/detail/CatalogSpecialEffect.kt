/*
 * Effects the store publishes for the screen to act on once, each carrying the URL or market data
 * it needs.
 */
package app.bankcard.detail

import state.StateHolder
sealed interface CatalogSpecialEffect : StateHolder {

    object Opened : CatalogSpecialEffect

    object Closed : CatalogSpecialEffect

    class OpenUrl(val url: String) : CatalogSpecialEffect

    class OpenMarket(val marketName: String, val url: String) : CatalogSpecialEffect
}
