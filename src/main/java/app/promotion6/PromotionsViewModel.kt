/*
 * An MVIKotlin CoroutineExecutor for the promotions screen. A ChildConfig action starts a load.
 * The load fetches promotions on the io dispatcher, maps them with a locale-based DateFormatter,
 * and dispatches the status, the data and the preselected tab to the reducer. A failed fetch
 * dispatches empty titled sections and shows a failure banner. User intents record analytics and
 * publish a PromotionAction label, dispatch a tab change, or clear the data and reload.
 */
package app.promotion6

import analytics3.AnalyticsManager
import app.message2.BannerResult
import app.promotion.view.PreselectedTabHolder
import banner.MessageBannerManager
import core.resources.ResourceManager
import network.PromotionRestClient
import promotion.model.PromotionTab
import result.Result
import support.LanguageSourceSupport
import valrotro.PromotionDetailsOverviewIntent
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import dispatchers.DispatcherProvider
import promotion.model.DateFormatter
import promotion.model.PromotionDataItems
import promotion.model.PromotionDataItems.SectionData
import promotions.analytics.OpenVoucherInfoEvent
import promotions.analytics.SelectPromotionsTabEvent
import promotions.analytics.SelectPromotionsTabIdEvent
import promotions.analytics.ViewPromotionsEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.collections.emptyList

class PromotionsViewModel(
    private val analyticsManager: AnalyticsManager,
    private val coroutineDispatchers: DispatcherProvider,
    private val languageSourceSupport: LanguageSourceSupport,
    private val messageBannerManager: MessageBannerManager,
    private val promotionRestClient: PromotionRestClient,
    private val resourceManager: ResourceManager,
    private val payload: PreselectedTabHolder
) : CoroutineExecutor<PromotionIntent, PromotionDetailsOverviewIntent, PromotionListState, PromotionCommand, PromotionAction>() {

    /**
     * Placeholder used after a failed fetch. It has three sections with empty item lists, each
     * titled through ResourceStrings for its PromotionTab.
     */
    private fun buildData(): PromotionDataItems {
        return PromotionDataItems(
            promotions = SectionData(
                emptyList<Nothing>(),
                ResourceStrings.tabTitle(PromotionTab.PROMOTIONS, resourceManager)
            ),
            discounts = SectionData(emptyList<Nothing>(), ResourceStrings.tabTitle(PromotionTab.DISCOUNTS, resourceManager)),
            vouchers = SectionData(emptyList<Nothing>(), ResourceStrings.tabTitle(PromotionTab.VOUCHERS, resourceManager))
        )
    }

    /**
     * selectTab is true only for the initial ChildConfig load. A reload therefore leaves
     * scrollPosition unchanged, because ShowResult copies only the data.
     */
    private fun loadPromotions(selectTab: Boolean) {
        scope.launch {
            dispatch(PromotionCommand.ShowLoading)
            // Only the network call runs on the io dispatcher. The dispatches before and after it
            // run in the executor's scope.
            when (val result = withContext(coroutineDispatchers.io) { promotionRestClient.fetchPromotions() }) {
                is Result.Success -> {
                    val promotions = result.value
                    val dataWithFormatter = DateFormatter(languageSourceSupport.getLocale())
                    val data =
                        ResourceStrings.mapPromotions(promotions.items, dataWithFormatter, resourceManager).value
                    // Status is dispatched before data, so for a moment the state shows success
                    // while still holding the old data.
                    dispatch(PromotionCommand.ShowSuccess)
                    dispatch(PromotionCommand.ShowResult(data))
                    if (selectTab) dispatch(PromotionCommand.SetTab(payload.preselectedTab.index))
                }
                is Result.Failure -> {
                    val err = result.error
                    dispatch(PromotionCommand.ShowFailure)
                    // The data is replaced with the empty titled sections, not left as it was
                    // before the request.
                    dispatch(PromotionCommand.ShowResult(buildData()))
                    messageBannerManager.show(BannerResult.Failure(err))
                }
            }
        }
    }

    private fun resetVouchers() {
        // Clears the current data to a default PromotionDataItems first, then reloads without
        // reapplying the preselected tab.
        dispatch(PromotionCommand.ShowResult(PromotionDataItems()))
        loadPromotions(false)
    }

    override fun executeAction(action: PromotionDetailsOverviewIntent) {
        // ChildConfig is the only action handled.
        when (action) {
            is PromotionDetailsOverviewIntent.ChildConfig -> loadPromotions(true)
        }
    }

    override fun executeIntent(intent: PromotionIntent) {
        when (intent) {
            is PromotionIntent.CloseIntent -> {
                analyticsManager.track(ViewPromotionsEvent())
                publish(PromotionAction.Close)
            }
            is PromotionIntent.SelectItem -> {
                // intent.index is used as a position in PromotionTab.entries, so an index outside
                // that list throws before any event is tracked.
                analyticsManager.track(SelectPromotionsTabEvent(PromotionTab.entries[intent.index]))
                analyticsManager.track(SelectPromotionsTabIdEvent(intent.index))
                // Unlike ChangeTab, SelectItem changes state directly instead of publishing a
                // label.
                dispatch(PromotionCommand.SetTab(intent.index))
            }
            is PromotionIntent.ChangeTab -> publish(PromotionAction.ShowTab(intent.tabIndex))
            is PromotionIntent.SubmitVoucher -> {
                analyticsManager.track(OpenVoucherInfoEvent(intent.voucherCode, intent.voucherName))
                publish(PromotionAction.ShowVoucher(intent.voucherName, intent.voucherCode))
            }
            is PromotionIntent.ReloadIntent -> resetVouchers()
        }
    }
}
