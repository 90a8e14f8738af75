/*
 * User actions the store accepts; OpenWeb, SelectCategory and SelectCategoryAt are handled by the
 * executor, and the rest are echoed back as effects.
 */
package app.bankcard.detail

sealed interface CatalogSpecialIntent {

    object Opened : CatalogSpecialIntent

    object Closed : CatalogSpecialIntent

    class OpenUrl(val url: String) : CatalogSpecialIntent

    class SelectCategory(val title: String) : CatalogSpecialIntent

    class OpenMarket(val marketName: String, val url: String) : CatalogSpecialIntent

    class OpenWeb(val url: String) : CatalogSpecialIntent

    class SelectCategoryAt(val index: Int) : CatalogSpecialIntent
}
