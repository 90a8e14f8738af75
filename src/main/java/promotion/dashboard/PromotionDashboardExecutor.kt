/*
 * Turns dashboard intents and the bootstrap action into side effects. Results sent with dispatch
 * go to the reducer and change state, labels published as FeedbackDetailsHost report block changes
 * to observers, and analytics events are tracked. Promotions are fetched on the io dispatcher, and
 * a failed fetch shows a message banner without changing state.
 */
package promotion.dashboard

import analytics3.AnalyticsManager
import app.message2.BannerResult
import events.BlockRemovedEvent
import events.ImageAddedEvent
import events.SpaceAddedEvent
import events.TextAddedEvent
import navigation.NavigationTarget
import mapper.PromotionMapper
import valrotro.PromotionDetailsOverviewIntent
import network.PromotionRestClient
import executor.BaseExecutor
import dispatchers.DispatcherProvider
import result.Result
import banner.MessageBannerManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PromotionDashboardExecutor(
    private val analyticsManager: AnalyticsManager,
    private val coroutineDispatchers: DispatcherProvider,
    private val messageBannerManager: MessageBannerManager,
    private val promotionRestClient: PromotionRestClient,
) : BaseExecutor<PromotionIntent, PromotionDetailsOverviewIntent, PromotionDashboardState, PromotionResult, FeedbackDetailsHost>() {


    override fun executeAction(
        action: PromotionDetailsOverviewIntent,
        getState: () -> PromotionDashboardState
    ) {
        when (action) {
            is PromotionDetailsOverviewIntent.ChildConfig -> fetchPromotions()
        }
    }

    override fun executeIntent(intent: PromotionIntent, getState: () -> PromotionDashboardState) {
        when (intent) {
            is PromotionIntent.AddBlockIntent -> addBlock(intent.holder)
            is PromotionIntent.LanguageIntent -> dispatch(PromotionResult.LanguageChanged(intent.locale))
            is PromotionIntent.RefreshIntent -> {
                // Clears the list first, so the state shows no promotions while reloading; if the
                // fetch then fails, the list stays empty.
                dispatch(PromotionResult.PromotionsLoaded(emptyList()))
                fetchPromotions()
            }
            is PromotionIntent.ReplaceBlockIntent -> {
                // The BlockReplaced label goes out before the add event is tracked, and the
                // replacement itself leaves state unchanged.
                publish(FeedbackDetailsHost.BlockReplaced)
                addBlock(intent.holder)
            }

            is PromotionIntent.ScrollIntent -> dispatch(PromotionResult.ScrollPositionChanged(intent.position))
            is PromotionIntent.RemoveItemIntent ->  {
                // Removal changes no state here; only observers of the ItemRemoved label receive
                // the index.
                analyticsManager.track(BlockRemovedEvent(intent.index))
                publish(FeedbackDetailsHost.ItemRemoved(intent.index))
            }
        }
    }

    private fun fetchPromotions() {
        scope.launch {
            // The REST call runs on the io dispatcher, and the result is handled back in the
            // scope's own context.
            when (val result = withContext(coroutineDispatchers.io) { promotionRestClient.fetch() }) {
                is Result.Success -> {
                    // Each fetched item goes through PromotionMapper and only its promotion is
                    // kept, so the list order follows the response.
                    val promotions = result.value.items
                        .map { PromotionMapper.map(it).promotion }
                    dispatch(PromotionResult.PromotionsLoaded(promotions))
                }

                is Result.Failure -> messageBannerManager.show(
                    BannerResult.Failure(exception = result.error)
                )
            }
        }
    }

    private fun addBlock(block: NavigationTarget) {
        // Tracks one analytics event per block type and nothing else. The when must stay
        // exhaustive over NavigationTarget, so a new target needs an event here.
        analyticsManager.track(
            when (block) {
                NavigationTarget.TEXT -> TextAddedEvent()
                NavigationTarget.SPACE -> SpaceAddedEvent()
                NavigationTarget.IMAGE -> ImageAddedEvent()
            }
        )
    }
}
