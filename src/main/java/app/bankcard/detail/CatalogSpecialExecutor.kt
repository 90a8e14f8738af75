/*
 * Turns bootstrapper actions and user intents into reducer messages and one-off effects. A Loaded
 * card detail becomes a Loaded message. Category selection resolves an index against the current
 * categories, rebuilds the selection flags in a launched coroutine and then dispatches
 * CategoriesUpdated. Selecting by index also dispatches a scroll header change and then its reset.
 * OpenWeb logs a tap and starts a web activity; the other intents are republished unchanged as
 * effects.
 */
package app.bankcard.detail

import analytics3.AnalyticsManager
import analytics.productorder.ProductOrderTapEvent
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.renderer.CategoriesViewRenderer
import app.renderer.CategoryItemViewRenderer
import executor.BaseExecutor
import dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CatalogSpecialExecutor(
    private val activityStarter: ActivityLauncher,
    private val analyticsManager: AnalyticsManager,
    private val coroutineDispatchers: DispatcherProvider
) : BaseExecutor<CatalogSpecialIntent, CardDetailState, CatalogSpecialState, CatalogSpecialMessage,
    CatalogSpecialEffect>() {

    override fun executeAction(
        action: CardDetailState,
        getState: () -> CatalogSpecialState
    ) = handleAction(action, getState)

    override fun executeIntent(
        intent: CatalogSpecialIntent,
        getState: () -> CatalogSpecialState
    ) = handleIntent(intent, getState)

    private fun handleAction(action: CardDetailState, getState: () -> CatalogSpecialState) {
        // Only the Loaded state carries data for this store; detail, summary and products map onto
        // the message's categories, disclaimer and products in that order. Every other state is
        // ignored.
        when (action) {
            is CardDetailState.Loaded ->
                dispatch(
                    CatalogSpecialMessage.Loaded(action.detail, action.summary, action.products)
                )

            else -> {}
        }
    }

    private fun handleIntent(intent: CatalogSpecialIntent, getState: () -> CatalogSpecialState) {
        when (intent) {
            is CatalogSpecialIntent.SelectCategory -> {
                // With no categories in state there is nothing to select, so the intent is
                // dropped.
                getState().categories?.let { categories ->
                    val index = categories.list.indexOfFirst { it.title == intent.title }
                    // indexOfFirst returns -1 when no title matches. A match that is already
                    // selected is also skipped, so repeating a tap does not reload.
                    if (index != categories.selectedIndex && index != -1) {
                        loadProducts(index, categories)
                    }
                }
            }

            is CatalogSpecialIntent.SelectCategoryAt -> {
                // Unlike SelectCategory, this path does not skip the already selected index, so
                // the header messages are sent again.
                getState().categories?.let { categories ->
                    selectCategory(intent.index, categories)
                }
            }

            is CatalogSpecialIntent.OpenWeb -> {
                // The same URL is used for the analytics event and the launched web activity, in
                // that order.
                with(intent.url) {
                    analyticsManager.track(ProductOrderTapEvent(this))
                    activityStarter.launch(ActivityType.WebUrlType(this))
                }
            }

            is CatalogSpecialIntent.Opened -> publish(CatalogSpecialEffect.Opened)
            is CatalogSpecialIntent.Closed -> publish(CatalogSpecialEffect.Closed)
            is CatalogSpecialIntent.OpenUrl ->
                publish(CatalogSpecialEffect.OpenUrl(intent.url))

            is CatalogSpecialIntent.OpenMarket ->
                publish(CatalogSpecialEffect.OpenMarket(intent.marketName, intent.url))
        }
    }

    private fun loadProducts(index: Int, categories: CategoriesViewRenderer) {
        // The selection update and the dispatch both run in the launched coroutine, not in the
        // caller's frame.
        scope.launch {
            val items: List<CategoryItemViewRenderer> = withContext(coroutineDispatchers.main) {
                // Move the selection flag to the chosen item, or just flag it if none was selected
                categories.list.toMutableList().apply {
                    // Example: flags [false, true, false] with index 2 clear position 1 and set
                    // position 2, giving [false, false, true]. If index is already the flagged
                    // item, it is cleared and then set again, so it stays selected.
                    when (val setUnselectedItem = indexOfFirst { it.isSelected }) {
                        -1 -> set(index, this[index].copy(isSelected = true))
                        else -> {
                            set(setUnselectedItem, this[setUnselectedItem].copy(isSelected = false))
                            set(index, this[index].copy(isSelected = true))
                        }
                    }
                }
            }

            // selectedIndex is always set to the requested index, which is also the flagged
            // item.
            dispatch(
                CatalogSpecialMessage.CategoriesUpdated(
                    categories
                        .copy(list = items, selectedIndex = index)
                )
            )
        }
    }

    private fun selectCategory(index: Int, categories: CategoriesViewRenderer) {
        // Only -1 is screened here; any other index must lie inside categories.list, because it is
        // read directly below.
        when (index) {
            -1 -> return

            else -> {
                loadProducts(index, categories)
                // ScrollHeaderChanged sets the title, and ScrollHeaderReset right after sets it
                // back to an empty string.
                dispatch(CatalogSpecialMessage.ScrollHeaderChanged(categories.list[index].title))
                dispatch(CatalogSpecialMessage.ScrollHeaderReset)
            }
        }
    }
}
