/*
 * Executes catalog screen intents and bootstrap actions, turning them into output messages for
 * CatalogReducer and one-off events for the screen. Intents reload the catalog, select categories,
 * open stories as banner or promo card events, and open web or market links. A selection requested
 * before its data exists is deferred: a category id goes into state as categoryIdFromInput and a
 * story id into pendingSelection. executeAction applies these once the bootstrapper's
 * CatalogLoaded or CategoriesLoaded action lands.
 */
package app.catalog3

import analytics.productorder.ProductOrderTapEvent
import analytics3.AnalyticsManager
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.renderer.CategoriesViewRenderer
import app.story2.StoryViewRenderer
import catalog3.CatalogRepository
import executor.BaseExecutor
import dispatchers.DispatcherProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CatalogViewModel(
    private val activityStarter: ActivityLauncher,
    private val analyticsManager: AnalyticsManager,
    private val catalogRequestUseCase: CatalogRepository,
    private val coroutineDispatchers: DispatcherProvider
) : BaseExecutor<CatalogIntent, CatalogAction, CatalogMainState, CatalogOutput, CatalogEvent>() {

    private fun dispatchMessage(message: CatalogOutput) {
        dispatch(message)
    }

    // Category id requested before the stories were loaded
    private var pendingSelection: Int? = null

    override fun executeIntent(
        intent: CatalogIntent,
        getState: () -> CatalogMainState
    ) {
        when (intent) {
            is CatalogIntent.ScreenOpened -> {
                loadCatalog()
            }

            is CatalogIntent.CategoryClicked -> {
                // The id is looked up among the stories already in state; if none matches yet, it
                // is kept in pendingSelection so the CategoriesLoaded action can replay the click.
                val stories = getState().stories
                val story = stories.find { it.id == intent.categoryId }
                if (story != null) {
                    showProduct(story)
                } else {
                    pendingSelection = intent.categoryId
                }
            }

            is CatalogIntent.StoryClicked -> {
                showProduct(intent.item)
            }

            is CatalogIntent.ProductIdClicked -> {
                // When categories are present, the product id is matched against category ids and
                // selected at once, and a miss gives -1, which selectCategory ignores. Otherwise
                // the id is stored in state for CatalogLoaded to apply later.
                val categories = getState().categories
                if (categories.list.isNotEmpty()) {
                    val targetIndex = categories.list.indexOfFirst {
                        it.id == intent.productId
                    }
                    selectCategory(targetIndex, categories)
                } else {
                    dispatchMessage(
                        CatalogOutput.CategoryIdUpdated(intent.productId)
                    )
                }
            }

            is CatalogIntent.TitleChanged -> {
                val categories = getState().categories
                val targetIndex = categories.list.indexOfFirst {
                    it.title == intent.title
                }
                // Only a found category other than the current selection is reselected, with no
                // forced scroll and no title message.
                if (targetIndex != categories.selectedIndex && targetIndex != -1) {
                    loadCategoryProducts(
                        targetIndex, categories
                    )
                }
            }

            is CatalogIntent.UrlOpened -> {
                // The tap is tracked before the web screen is launched.
                analyticsManager.track(ProductOrderTapEvent(intent.url))
                activityStarter.launch(
                    ActivityType.WebUrlType(intent.url))
            }

            is CatalogIntent.MarketOpened -> {
                publish(CatalogEvent.MarketLink(intent.marketName, intent.url))
            }

            is CatalogIntent.ScrollToCategory -> {
                val categories = getState().categories
                // Here categoryId is used directly as an index into categories.list, not matched
                // against category ids.
                selectCategory(intent.categoryId, categories)
            }

            is CatalogIntent.LocaleChanged -> {
                dispatchMessage(CatalogOutput.LocaleUpdated(intent.locale))
            }
        }
    }



    /**
     * Stories, categories and products are emptied first, so the screen shows no content until the
     * repository answers.
     */
    private fun loadCatalog() {
        dispatchMessage(CatalogOutput.StoriesUpdated(emptyList()))
        dispatchMessage(CatalogOutput.CategoriesUpdated(CategoriesViewRenderer()))
        dispatchMessage(CatalogOutput.ProductsUpdated(emptyMap()))

        // This call passes silentMode = true, which CatalogLoader's call does not. Its results are
        // dispatched directly rather than through executeAction, so categoryIdFromInput and
        // pendingSelection are not applied on this path.
        scope.launch {
            catalogRequestUseCase.load(
                silentMode = true,
                onStoriesReceived = { stories ->
                    dispatchMessage(CatalogOutput.StoriesUpdated(stories))
                },
                onProductsReceived = { categories, products ->
                    dispatchMessage(CatalogOutput.CategoriesUpdated(categories))
                    dispatchMessage(CatalogOutput.ProductsUpdated(products))
                }
            )
        }
    }

    /**
     * Moves the selection flag from the first selected item to targetIndex and records targetIndex
     * as selectedIndex. Example: flags [true, false, false] with targetIndex 2 become [false,
     * false, true] with selectedIndex 2. If targetIndex is already the selected item, it is
     * cleared and then set again, so it stays selected. targetIndex must lie within the list.
     */
    private fun loadCategoryProducts(
        targetIndex: Int,
        categories: CategoriesViewRenderer,
        scrollProductList: Boolean = false
    ) {
        scope.launch {
            // The work runs on the io dispatcher and edits a copy of the list, so the renderer
            // passed in is left untouched.
            val selectionState = withContext(coroutineDispatchers.io) {
                val resultItems = categories.list.toMutableList()
                val selectedIndex = categories.list.indexOfFirst { it.isSelected }
                if (selectedIndex == -1) {
                    // Nothing selected yet: select the target item
                    resultItems[targetIndex] = resultItems[targetIndex].copy(isSelected = true)
                } else {
                    resultItems[selectedIndex] =
                        resultItems[selectedIndex].copy(isSelected = false)
                    resultItems[targetIndex] =
                        resultItems[targetIndex].copy(isSelected = true)
                }
                resultItems
            }
            // This message is dispatched from the launched coroutine, so it can reach the reducer
            // after messages that the caller dispatches synchronously.
            dispatchMessage(
                CatalogOutput.CategoriesUpdated(
                    list = categories.copy(
                        list = selectionState,
                        selectedIndex = targetIndex
                    ),
                    forceScroll = scrollProductList
                )
            )
        }
    }

    private fun selectCategory(
        newCategoryIndex: Int,
        categories: CategoriesViewRenderer
    ) {
        // The value -1 comes from indexOfFirst finding no match and means there is nothing to
        // select.
        if (newCategoryIndex == -1)
            return
        // Reselects with a forced scroll, then sets the header title from the chosen category.
        loadCategoryProducts(newCategoryIndex, categories, true)
        dispatchMessage(
            CatalogOutput.TitleUpdated(
                categories.list[newCategoryIndex].title
            )
        )
        dispatchMessage(CatalogOutput.ScreenRefreshed)
    }

    private fun showProduct(story: StoryViewRenderer) {
        // Special stories become a Banner event that carries the story id, and all others become a
        // PromoCard event without one.
        if (story.isSpecial) {
            publish(
                CatalogEvent.Banner(
                    id = story.id,
                    title = story.title,
                    subtitle = story.subtitle,
                    description = story.description,
                    backgroundColor = story.backgroundColor,
                    textColor = story.textColor,
                    bigImageUrl = story.bigImageUrl
                )
            )
        } else {
            publish(
                CatalogEvent.PromoCard(
                    title = story.title,
                    subtitle = story.subtitle,
                    description = story.description,
                    backgroundColor = story.backgroundColor,
                    textColor = story.textColor,
                    bigImageUrl = story.bigImageUrl
                )
            )
        }
    }

    override fun executeAction(
        action: CatalogAction,
        getState: () -> CatalogMainState
    ) {
        when (action) {
            is CatalogAction.CatalogLoaded -> {
                // Products are dispatched first. After a 50 ms pause the state is read again, so a
                // categoryIdFromInput stored in the meantime is honoured. When such an id is set,
                // the categories reach state through selectCategory with that category selected
                // and scrolled to. Otherwise they are dispatched unchanged.
                scope.launch {
                    dispatchMessage(
                        CatalogOutput.ProductsUpdated(action.products)
                    )
                    
                    delay(50)
                    
                    val foundCategoryId = getState().categoryIdFromInput
                    if (foundCategoryId != null) {
                        val newCategoryIndex = action.categories.list.indexOfFirst {
                            it.id == getState().categoryIdFromInput
                        }
                        selectCategory(
                            newCategoryIndex,
                            action.categories
                        )
                    } else {
                        dispatchMessage(CatalogOutput.CategoriesUpdated(action.categories))
                    }
                }
            }

            is CatalogAction.CategoriesLoaded -> {
                // Stories are stored first. After a 50 ms pause, a pending story click is replayed
                // through executeIntent, which now looks the id up in the updated stories, and the
                // pending id is then cleared.
                scope.launch {
                    dispatchMessage(
                        CatalogOutput.StoriesUpdated(action.list)
                    )

                    delay(50)
                    pendingSelection?.let {
                        executeIntent(CatalogIntent.CategoryClicked(it))
                        pendingSelection = null
                    }
                }
            }

            
        }
    }

    private companion object
}
