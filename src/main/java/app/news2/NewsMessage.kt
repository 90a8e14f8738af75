/*
 * Messages from the view model to NewsReducer; SetItems carries the full accumulated list, not
 * just the new page.
 */
package app.news2

import news3.NewsListItemRenderer

sealed interface NewsMessage {

    class SetItems(
        val items: List<NewsListItemRenderer>,
        val currentPage: Int,
        val isLastPage: Boolean,
    ) : NewsMessage

    class SetCardNumbers(
        val cardNumbers: String,
    ) : NewsMessage

    object ShowLoading : NewsMessage
    object ShowFailure : NewsMessage
    object ShowSuccess : NewsMessage
}
