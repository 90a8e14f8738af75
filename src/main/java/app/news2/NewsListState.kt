/*
 * Parcelable state of the paged news list, changed only by NewsReducer and read by the view model
 * before paging.
 */
package app.news2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import news3.NewsListItemRenderer

/**
 * currentPage is the next page to request, not the last one loaded: after page 2 has loaded it
 * holds 3.
 */
@Parcelize
data class NewsListState(
    val cardNumbers: String = "",
    val currentPage: Int = 1,
    val news: ListState = ListState(),
    val requestNewsState: RequestNewsState = RequestNewsState(),
): Parcelable {

    @Parcelize
    data class RequestNewsState(
        val isLoading: Boolean = false,
        val isFailure: Boolean = false,
        val isSuccess: Boolean = false
    ): Parcelable

    @Parcelize
    data class ListState(
        val items: List<NewsListItemRenderer> = emptyList(),
        val isLastPage: Boolean = false
    ): Parcelable
}
