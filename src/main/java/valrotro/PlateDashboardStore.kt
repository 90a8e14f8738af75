/*
 * Turns dashboard intents into state actions through dispatch, one-shot effects through publish,
 * analytics events and activity launches. Loading starts from the ChildConfig action or a Retry
 * intent: startLoading clears the items, stores a fresh story cache key, then runs the
 * news-counter, catalog and plate loads at the same time in scope. Each plate is shown only if its
 * remote hide flag is off and plateBannerSupport still allows it. Dismissing a plate marks it in
 * plateBannerSupport and removes it from the deepLinks list in state.
 */
package valrotro

import app.network.EventBus
import result.fold
import network.NewsRestClient
import app.feature.FeatureValue
import app.config.Cache
import app.types.PlateType
import app.featureflags.PlateHideKey
import app.featureflags.ShopReviewFlag
import app.feature2.FeatureVisibility
import app.productorder.ProductOrderClickEvent
import analytics3.AnalyticsManager
import app.analytics.event.CatalogScreenEvent
import app.analytics.event.DashboardBannerEvent
import app.analytics.event.LoyalCardsRefreshedEvent
import app.analytics.event.OpenCloseState
import app.catalog.mapper.mapCatalogSection
import app.catalog.mapper.toPlateUi
import app.catalog.mapper.toRatePlateUi
import app.renderer2.KeyedRenderer
import app.renderer2.LoyaltyCardAdvantagesBannerViewRenderer
import app.renderer2.StoreRankLastTransactionBannerViewRenderer
import app.renderer2.StoryCacheKey
import app.renderer2.StoryModel
import app.renderer2.CategoryViewRenderer
import android.os.Parcelable
import executor.BaseExecutor
import app.launch.ActivityLauncher
import app.launch.ActivityType
import dispatchers.DispatcherProvider
import core.resources.ResourceManager
import banner.MessageBannerManager
import app.message2.BannerResult
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import support.LanguageSourceSupport
import support.NewsSupport
import support.PlateBannerSupport
import support.StoreReviewSupport
import support.SelriRenSupport
import app.plates.PlateDataResponse
import app.plates.PlateResponse

class PlateDashboardStore(
    private val activityStarter: ActivityLauncher,
    private val analyticsManager: AnalyticsManager,
    private val catalogRestClient: EventBus,
    private val coroutineDispatchers: DispatcherProvider,
    private val languageSourceSupport: LanguageSourceSupport,
    private val messageBannerManager: MessageBannerManager,
    private val newsSupport: NewsSupport,
    private val newsRestClient: NewsRestClient,
    private val resourceManager: ResourceManager,
    private val storeReviewSupport: StoreReviewSupport,
    private val plateBannerSupport: PlateBannerSupport,
    private val selriRenSupport: SelriRenSupport,
) : BaseExecutor<ValroTroIntent, PromotionDetailsOverviewIntent, ValroTroState, ValroTroAction, ValroTroEffect>() {

    /**
     * Only ChildConfig is handled: it starts a full load, then publishes Opened if selriRenSupport
     * has a pending request.
     */
    override fun executeAction(action: PromotionDetailsOverviewIntent, getState: () -> ValroTroState) {
        when (action) {
            PromotionDetailsOverviewIntent.ChildConfig -> {
                startLoading()

                // Clearing the flag right after publishing means a later ChildConfig starts
                // loading again but does not repeat Opened.
                if (selriRenSupport.pending) {
                    publish(ValroTroEffect.Opened)
                    selriRenSupport.pending = false
                }
            }
        }
    }

    /**
     * Every intent not matched below falls to the else branch and is ignored.
     */
    override fun executeIntent(intent: ValroTroIntent, getState: () -> ValroTroState) {
        when (intent) {
            is ValroTroIntent.SetLocale ->
                dispatch(ValroTroAction.LocaleChanged(intent.locale))

            is ValroTroIntent.Refresh ->
                removeBannerRenderers(getState())

            is ValroTroIntent.Retry -> {
                // Retry does the same full reload as ChildConfig, but with an analytics event
                // first and no check of selriRenSupport.
                analyticsManager.track(LoyalCardsRefreshedEvent())
                startLoading()
            }

            is ValroTroIntent.OpenUrl -> {
                val url = intent.url
                analyticsManager.track(ProductOrderClickEvent(url))
                activityStarter.launch(ActivityType.WebUrlType(url))
            }

            is ValroTroIntent.SelectPosition -> {
                analyticsManager.track(CatalogScreenEvent(intent.index))
                publish(ValroTroEffect.PositionChanged(intent.index))
            }

            is ValroTroIntent.OpenKey -> {
                // Opening a plate by key sends only the Open analytics event and a Closed effect.
                // The items in state are not changed.
                trackPlateOpen(intent.key)
                publish(ValroTroEffect.Closed)
            }

            is ValroTroIntent.LoadKey -> {
                analyticsManager.track(DashboardBannerEvent(intent.key, OpenCloseState.Close))
                // The close event is tracked first, then the plate with this key is removed from
                // the deepLinks list read from current state.
                removePlateBanner(intent.key, getState().deepLinks)
            }

            is ValroTroIntent.Load -> {
                // Only plates are refreshed, and only once the catalog has items. With an empty
                // catalog this intent does nothing.
                if (getState().catalog.isNotEmpty()) refreshDashboardItems()
            }

            is ValroTroIntent.Reload -> {
                // Dispatches 0 and then null in that order, so the scroll position set to 0 is
                // cleared right after it is issued.
                dispatch(ValroTroAction.ScrollPositionChanged(0))
                dispatch(ValroTroAction.ScrollPositionChanged(null))
            }

            is ValroTroIntent.Back -> {
                // Back always reports the loyalty plate as opened, whatever plate is on screen.
                analyticsManager.track(DashboardBannerEvent(LOYALTY_CARD_PLATE_KEY, OpenCloseState.Open))
                publish(ValroTroEffect.Shown)
            }

            is ValroTroIntent.Close -> {
                // Resets the position to 0 before the Hidden effect is published.
                dispatch(ValroTroAction.PositionChanged(0))
                publish(ValroTroEffect.Hidden)
            }

            is ValroTroIntent.CheckCard -> {
                trackPlateOpen(intent.key)
                publish(ValroTroEffect.CardChecked(intent.checkId, intent.cardNumber))
            }

            is ValroTroIntent.OpenDeepLink -> {
                trackPlateOpen(intent.key)
                // If openInBrowser is true, the link opens as a web URL activity. Otherwise it
                // goes out as an effect for the view to handle.
                if (intent.openInBrowser) activityStarter.launch(ActivityType.WebUrlType(intent.deepLink))
                else publish(ValroTroEffect.DeepLinkOpened(intent.deepLink))
            }

            else -> Unit
        }
    }

    private fun startLoading() {
        // Clears the items before the loads begin, so items from an earlier load are not shown
        // while the new ones arrive.
        dispatch(ValroTroAction.ItemsLoaded(emptyList()))

        // A new key is made on each call from the clock, so a call at millisecond 12345 with
        // language "en" gives StoryCacheKey("12345", "en").
        val storyKey = System.currentTimeMillis().toString()
        val locale = languageSourceSupport.getLocale().language
        dispatch(ValroTroAction.StoriesLoaded(StoryCacheKey(storyKey, locale)))

        // coroutineScope waits for all three children. The order in which their dispatches arrive
        // is not fixed, and an exception in one child cancels the others.
        scope.launch {
            coroutineScope {
                launch { loadPlateBenefits() }
                launch { loadCatalogPlates() }
                launch { loadDashboardItems() }
            }
        }
    }

    private fun trackPlateOpen(key: String) {
        analyticsManager.track(DashboardBannerEvent(key, OpenCloseState.Open))
    }

    /**
     * Removes the plate with this key and dispatches the filtered list.
     */
    private fun removePlateBanner(key: String, renderers: List<Parcelable>) {
        plateBannerSupport.markShown(key)
        // Every item in the list must be a KeyedRenderer, because the cast is unchecked and
        // throws on any other type. The key is also dismissed in plateBannerSupport, so
        // isPlateVisible keeps the plate out of later loads.
        val updated = renderers.filterNot { (it as KeyedRenderer).key == key }
        dispatch(ValroTroAction.ItemsAdded(updated))
    }

    private fun removeBannerRenderers(state: ValroTroState) {
        // Only StoreRankLastTransactionBannerViewRenderer entries are dropped. All other renderers
        // keep their order.
        val updated = state.deepLinks.filterNot { it is StoreRankLastTransactionBannerViewRenderer }
        dispatch(ValroTroAction.ItemsAdded(updated))
    }

    /**
     * The request runs on the io dispatcher and the section mapping runs on main. A failed request
     * shows a failure banner; a success replaces the items.
     */
    private suspend fun loadCatalogPlates() {
        withContext(coroutineDispatchers.io) { catalogRestClient.getCatalog() }.fold(
            onSuccess = { catalog ->
                val items = withContext(coroutineDispatchers.main) {
                    // The cast throws if a mapped section's state is not a CategoryViewRenderer.
                    // That exception escapes fold's onSuccess.
                    catalog.data.map { it.mapCatalogSection(resourceManager).state as CategoryViewRenderer }
                }
                dispatch(ValroTroAction.ItemsLoaded(items))
            },
            onFailure = {
                messageBannerManager.show(BannerResult.Failure(it))
            },
        )
    }

    private suspend fun loadPlateBenefits() {
        // With no stored last-news time, the method returns without making the request.
        val key = newsSupport.getLastNewsTime() ?: return
        withContext(coroutineDispatchers.io) { newsRestClient.getNewsCounter(key) }.fold(
            onSuccess = { news ->
                dispatch(ValroTroAction.PositionChanged(news.data))
            },
            onFailure = {
                // ignore errors silently
            },
        )
    }

    /**
     * Server plates are filtered by type and visibility, mapped to StoryModel, and dispatched
     * after the loyalty plate. A failed request leaves the current items as they are.
     */
    private suspend fun loadDashboardItems() {
        withContext(coroutineDispatchers.io) { catalogRestClient.getDashboardItems() }.fold(
            onSuccess = { response ->
                val plates = response.data
                    .filter {
                        // Only REVIEW plates that pass isReviewEligible and DEEPLINK plates that
                        // pass isPlateVisible are kept. All other types are dropped.
                        when (it.type) {
                            PlateType.REVIEW -> isReviewEligible(it)
                            PlateType.DEEPLINK -> isPlateVisible(it.code)
                            else -> false
                        }
                    }
                    .mapNotNull { response ->
                        when (response.type) {
                            PlateType.REVIEW -> {
                                // The review popup effect is published while the plates are
                                // mapped. It needs a Rate payload with isPopupAvailable and
                                // storeReviewSupport agreeing for that checkId.
                                val rate = response.data as? PlateDataResponse.Rate
                                if (rate?.isPopupAvailable == true &&
                                    storeReviewSupport.shouldShowReview(rate.checkId)
                                ) {
                                    publish(
                                        ValroTroEffect.CardCheckResult(
                                            checkId = rate.checkId,
                                            cardNumber = rate.codeCard,
                                            amount = rate.createdAt,
                                            marketName = rate.market.name,
                                        ),
                                    )
                                }
                                // Each kept REVIEW plate becomes an item whether or not the popup
                                // was published.
                                response.toRatePlateUi(resourceManager, languageSourceSupport.getLocale()).state as StoryModel
                            }

                            PlateType.DEEPLINK -> response.toPlateUi().state as StoryModel
                            else -> null
                        }
                    }

                val loyaltyPlate = loyaltyPlateData()?.let(::listOf).orEmpty()
                val items = mutableListOf<StoryModel>().apply {
                    // The loyalty plate comes first when it is visible, then the server plates in
                    // response order. For example, one visible loyalty plate and two kept plates
                    // give three items with the loyalty plate at index 0.
                    addAll(loyaltyPlate)
                    addAll(plates)
                }
                dispatch(ValroTroAction.ItemsAdded(items))
            },
            onFailure = {
                // ignore errors silently
            },
        )
    }

    private fun loyaltyPlateData(): LoyaltyCardAdvantagesBannerViewRenderer? {
        // Uses the same visibility rule as server plates, keyed by LOYALTY_CARD_PLATE_KEY.
        if (isPlateVisible(LOYALTY_CARD_PLATE_KEY).not()) return null
        return LoyaltyCardAdvantagesBannerViewRenderer()
    }

    private fun refreshDashboardItems() {
        // Reloads only the plates, without clearing items or reloading the catalog and news
        // counter.
        scope.launch { loadDashboardItems() }
    }

    private fun isPlateVisible(key: String): Boolean {
        // Both conditions must hold. With no remote config the hide flag reads false, so
        // plateBannerSupport alone decides.
        return !isRemoteFlagEnabled(key) && plateBannerSupport.shouldShow(key)
    }

    /**
     * Needs three things: the review feature on, a Rate payload with isVotingAvailable true, and
     * the plate's code visible.
     */
    private fun isReviewEligible(plate: PlateResponse): Boolean {
        // The review flag counts as enabled when no remote config is available.
        val feature = ShopReviewFlag()
        val default = FeatureValue.BooleanValue(value = true)
        val cache: Cache? = FeatureVisibility.config
        // A missing config, or a value that is not a BooleanValue, falls back to the default of
        // true.
        val reviewEnabled = (cache?.getFeatureValue(feature) as? FeatureValue.BooleanValue ?: default).value
        val hasVotingData = (plate.data as? PlateDataResponse.Rate)?.isVotingAvailable == true
        val visible = isPlateVisible(plate.code)
        return reviewEnabled && hasVotingData && visible
    }

    // Remote flag that hides the plate with the given key; off when no remote config is available.
    private fun isRemoteFlagEnabled(key: String): Boolean {
        // The flag is keyed by the plate code, so each plate can be hidden on its own.
        val feature = PlateHideKey(key)
        val default = FeatureValue.BooleanValue(value = false)
        val cache: Cache? = FeatureVisibility.config
        return (cache?.getFeatureValue(feature) as? FeatureValue.BooleanValue ?: default).value
    }

    companion object {
        /**
         * This key also tags the analytics event sent for Back.
         */
        const val LOYALTY_CARD_PLATE_KEY = "DashboardPlateData.loyaltyBenefits"
    }
}
