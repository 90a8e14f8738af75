/*
 * Drives the paged feedback list by turning intents and the startup action into results for
 * FeedbackListReducer or into labels published to the view. fetchMessages asks for the page after
 * state.currentPage on the io dispatcher, appends those items to the ones already held, and
 * records whether the last page was reached. markRead flags an item as read in the stored list and
 * publishes its detail. If a selected page's item is not loaded yet, its id is kept as
 * pendingDetailId and opened once a later fetch brings it in.
 */
package feedback3

import banner.MessageBannerManager
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import dispatchers.DispatcherProvider
import feedback.FeedbackItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.checkformat.toCheckSummary
import app.message2.BannerResult
import app.launch.ActivityLauncher
import app.launch.ActivityType
import result.Result
import api.FeedbackRestClient
import support.PhoneNumberSourceSupport

class FeedbackListExecutor(
    private val activityStarter: ActivityLauncher,
    private val coroutineDispatchers: DispatcherProvider,
    private val feedbackRestClient: FeedbackRestClient,
    private val messageBannerManager: MessageBannerManager,
    private val phoneNumberSourceSupport: PhoneNumberSourceSupport,
) : CoroutineExecutor<FeedbackListIntent, NoneHolder, FeedbackListMainState, FeedbackListResult, FeedbackListModel>() {

    override fun executeIntent(intent: FeedbackListIntent) {
        when (intent) {
            is FeedbackListIntent.Refresh -> {
                activityStarter.launch(ActivityType.ViewType)
            }
            is FeedbackListIntent.LoadNextPage -> {
                publish(FeedbackListModel.EmptyState)
            }
            is FeedbackListIntent.Retry -> {
                publish(FeedbackListModel.LoadingState)
            }
            is FeedbackListIntent.ItemClick -> markRead(intent.item, state().list ?: emptyList())
            is FeedbackListIntent.PageSelected -> {
                val target = state().list?.find { it.id == intent.page }
                // The item opens at once only when it is cached, has a non-empty message and the
                // intent is not marked isLast. Otherwise it goes through the fetch path below.
                if (target != null && !target.message.isNullOrEmpty() && !intent.isLast) {
                    markRead(target, state().list ?: emptyList())
                } else {
                    // Data not cached yet — fetch page then open detail
                    dispatch(FeedbackListResult.PendingDetail(intent.page))
                    // Clearing the list and setting the page to 0 makes the fetch start again at
                    // page 1 rather than append. The pending id dispatched just before is already
                    // in state() when that state is passed on.
                    dispatch(FeedbackListResult.ListPage(null, 0))
                    fetchMessages(state = state())
                }
            }
            is FeedbackListIntent.ImagesLoaded -> {
                // Shows the loading label, waits 200 ms, then publishes the gallery at the given
                // index.
                scope.launch {
                    publish(FeedbackListModel.LoadingState)
                    delay(200L)
                    publish(FeedbackListModel.ImageGallery(index = intent.index, images = intent.images))
                }
            }
            is FeedbackListIntent.Back -> {
                publish(FeedbackListModel.ErrorState)
            }
            is FeedbackListIntent.Dismiss -> {
                dispatch(FeedbackListResult.ListPage(null, 0))
                fetchMessages(state = state())
            }
            is FeedbackListIntent.Close -> {
                val state = state()
                fetchMessages(state = state())
            }
        }
    }

    override fun executeAction(action: NoneHolder) {
        when (action) {
            is NoneHolder.None -> fetchMessages(state = state())
        }
    }

    private fun fetchMessages(state: FeedbackListMainState) {
        // Once isLastPage is true this returns without a request. Dismiss and PageSelected
        // dispatch ListPage before calling it.
        if (state.isLastPage) return

            val nextPage = state.currentPage + 1
            // Page and items come from the snapshot taken before launch, so new items are added to
            // the list as it stood when the fetch was asked for. For example, with currentPage 2,
            // page 3 is fetched and added after the pages already held.
            val previousItems = state.list ?: emptyList()
            scope.launch {
                // The reducer turns Empty into the isLoad request state, and turns the Failure
                // dispatched on success into isSuccess.
                dispatch(FeedbackListResult.Empty)

                val result = withContext(coroutineDispatchers.io) {
                    feedbackRestClient.fetchFeedbacks(page = nextPage)
                }
                when (result) {
                    is Result.Success -> {
                        val data = result.value
                        dispatch(FeedbackListResult.Failure)
                        // Each summary's check-summary state is cast to FeedbackItem, and items
                        // with a null message are dropped.
                        val newItems = data.data.map { summary -> summary.toCheckSummary().state as FeedbackItem }
                            .filter { item ->
                                item.message != null
                            }

                        val allItems = previousItems + newItems
                        // The last-page flag is true when the response's currentPage equals
                        // lastPage, for example 3 and 3. That makes later calls stop at the guard
                        // above.
                        dispatch(FeedbackListResult.ListPage(allItems, nextPage, data.pagination.currentPage == data.pagination.lastPage))

                        // If page selection was deferred because data wasn't loaded yet
                        val pending = state.pendingDetailId
                        // pendingDetailId is read from the snapshot passed in, so it must be
                        // dispatched before this call. It is cleared only when the fetched items
                        // contain it with a message; otherwise it stays for a later fetch.
                        if (pending != null) {
                            val target = allItems.find { it.id == pending }
                            if (target != null && !target.message.isNullOrEmpty()) {
                                dispatch(FeedbackListResult.PendingDetail(null))
                                markRead(target, allItems)
                            }
                        }
                    }
                    is Result.Failure -> {
                        // Loading becomes the isFailure request state in the reducer, and an error
                        // banner is shown.
                        dispatch(FeedbackListResult.Loading)
                        messageBannerManager.show(BannerResult.Failure(result.exception))
                    }
                }
            }
    }

    private fun markRead(item: FeedbackItem, items: List<FeedbackItem>) {
        // An item already read leaves the list untouched and only has its detail published.
        if (!item.isRead) {
            val updated = items.toMutableList()
            val idx = updated.indexOfFirst { it.id == item.id }
            updated[idx] = item.copy(isRead = true)
            dispatch(FeedbackListResult.ItemsLoaded(updated))
        }
        publish(
            FeedbackListModel.FeedbackItem(
                id = item.id,
                message = item.message.orEmpty(),
                date = item.date,
                images = item.messageImages,
                tags = item.answerImages,
                footer = item.answer,
                header = item.answerDate,
                isRead = item.isRead,
            ),
        )
    }

    private companion object
}
