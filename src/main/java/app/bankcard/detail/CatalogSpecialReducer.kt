/*
 * Builds each new state as a copy of the current one, replacing only the fields a message carries.
 */
package app.bankcard.detail

import com.arkivanov.mvikotlin.core.store.Reducer
class CatalogSpecialReducer :
    Reducer<CatalogSpecialState, CatalogSpecialMessage> {

    override fun CatalogSpecialState.reduce(
        msg: CatalogSpecialMessage
    ): CatalogSpecialState = when (msg) {
        is CatalogSpecialMessage.Loaded ->
            copy(
                disclaimer = msg.disclaimer,
                categories = msg.categories,
                products = products.copy(
                    list = msg.products.list,
                    categoriesHeaderList = msg.categories?.list ?: emptyList()
                )
            )

        is CatalogSpecialMessage.ScrollHeaderChanged ->
            copy(scrollHeaderTitle = msg.title)

        is CatalogSpecialMessage.ScrollHeaderReset ->
            copy(scrollHeaderTitle = "")

        is CatalogSpecialMessage.CategoriesUpdated ->
            copy(categories = msg.categories)
    }
}
