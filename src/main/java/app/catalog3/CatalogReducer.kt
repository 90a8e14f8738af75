/*
 * Builds each new state by copying the current one and replacing only the fields the incoming
 * output message carries. Messages arrive in the order CatalogViewModel dispatches them, and the
 * reducer keeps no state of its own.
 */
package app.catalog3

import com.arkivanov.mvikotlin.core.store.Reducer

internal class CatalogReducer : Reducer<CatalogMainState, CatalogOutput> {

    override fun CatalogMainState.reduce(msg: CatalogOutput): CatalogMainState = when (msg) {
        is CatalogOutput.StoriesUpdated -> copy(stories = msg.list)
        is CatalogOutput.CategoriesUpdated -> copy(
            categories = msg.list,
            forceScroll = msg.forceScroll
        )
        is CatalogOutput.CategoryIdUpdated -> copy(categoryIdFromInput = msg.categoryId)
        is CatalogOutput.LocaleUpdated -> copy(language = msg.locale.language)
        is CatalogOutput.ProductsUpdated -> copy(
            products = msg.map
        )
        is CatalogOutput.ScreenRefreshed -> copy(
            scrollHeaderTitle = ""
        )
        is CatalogOutput.TitleUpdated -> copy(
            scrollHeaderTitle = msg.title
        )
    }
}
