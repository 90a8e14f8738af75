/*
 * Turns the FetchNews action and the screen intents into reducer messages and screen effects.
 * fetchNewsPage is the shared loading path: it marks loading and calls the REST client on the IO
 * dispatcher. It then either appends the new items and advances the page, or flags failure and
 * shows a banner. FetchNews and ResetIntent start at page one, while RefreshIntent continues from
 * the stored state.
 */
package app.news2

import analytics3.AnalyticsManager
import app.card4.NewsDao
import app.message2.BannerResult
import app.news.details2.NewsDetailsData
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NewsRestClient
import news3.NewsDetailsScreen
import news3.NewsListItemRenderer
import result.Result
import support.NewsSupport
import voucherdetails.mapping.toDetailsProvider

class NewsViewModel(
    private val analyticsManager: AnalyticsManager,
    private val coroutineDispatchers: DispatcherProvider,
    private val norviTecEntityDao: NewsDao,
    private val messageBannerManager: MessageBannerManager,
    private val newsSupport: NewsSupport,
    private val newsRestClient: NewsRestClient,
) : CoroutineExecutor<NewsIntent, NewsAction, NewsListState, NewsMessage, NewsEffect>() {

    /**
     * On failure neither the list nor currentPage changes, so the next RefreshIntent requests the
     * same page again.
     */
    private suspend fun fetchNewsPage(
        page: Int,
        items: List<NewsListItemRenderer>
    ) {
        dispatch(NewsMessage.ShowLoading)
        val result = withContext(coroutineDispatchers.io) {
            newsRestClient.fetchNews(page)
        }
        when (result) {
            is Result.Success -> {
                val newsListData = result.value
                // Only the first page counts as showing the news, so loading later pages does not
                // call markNewsShown again.
                if (page == 1) newsSupport.markNewsShown()
                val newNewsItems = newsListData.data.map {
                    it.toDetailsProvider().state as NewsListItemRenderer
                }
                // Stores the next page to ask for: with currentPage 2 and lastPage 3, newPage is 3
                // and isLastPage is false; after page 3 loads, newPage is 4 and isLastPage is
                // true.
                val newPage = newsListData.pagination.currentPage + 1
                val isLastPage = newPage > newsListData.pagination.lastPage
                dispatch(NewsMessage.ShowSuccess)
                dispatch(NewsMessage.SetItems(items + newNewsItems, newPage, isLastPage))
            }

            is Result.Failure -> {
                val error = result.error
                dispatch(NewsMessage.ShowFailure)
                messageBannerManager.show(
                    BannerResult.Failure(message = error.message)
                )
            }
        }
    }

    override fun executeAction(
        action: NewsAction
    ) {
        when (action) {
            is NewsAction.FetchNews -> scope.launch {
                // The DAO result is joined with commas into cardNumbers; an empty result leaves it
                // empty, which makes RefreshIntent do nothing.
                val cardNumbers = norviTecEntityDao.getCount()
                dispatch(
                    NewsMessage.SetCardNumbers((cardNumbers as List<*>).joinToString(","))
                )
                fetchNewsPage(1, emptyList())
            }
        }
    }

    override fun executeIntent(
        intent: NewsIntent
    ) {
        when (intent) {
            is NewsIntent.InitIntent -> publish(NewsEffect.NavigateHomeEffect)
            is NewsIntent.RefreshIntent -> scope.launch {
                val state = state()

                // Nothing to load: last page reached, no cards known or a request is already running.
                if (
                    state.news.isLastPage ||
                    state.cardNumbers.isEmpty() ||
                    state.requestNewsState.isLoading
                ) return@launch

                // Resumes from the stored next page and passes the current items, so the new page
                // is appended after them.
                fetchNewsPage(state.currentPage, state.news.items)
            }

            is NewsIntent.OpenNewsIntent -> {
                val newsItem = intent.news
                // Details are built only when the list item already has a body; otherwise the
                // effect carries just the id.
                val newsDetails = if (newsItem.body.isNotEmpty()) {
                    NewsDetailsData(
                        body = newsItem.body,
                        date = newsItem.date,
                        imageUrl = newsItem.imageUrl,
                        title = newsItem.title,
                    )
                } else {
                    null
                }
                analyticsManager.track(
                    NewsDetailsScreen(newsItem.id)
                )
                publish(
                    NewsEffect.OpenNewsEffect(
                        newsId = newsItem.id,
                        newsDetails = newsDetails
                    )
                )
            }

            is NewsIntent.ResetIntent -> scope.launch {
                // Clears the list and resets paging before fetching, so the screen empties at once
                // and page one is loaded fresh.
                dispatch(NewsMessage.SetItems(emptyList(), 1, false))
                fetchNewsPage(1, emptyList())
            }
        }
    }

    companion object
}
