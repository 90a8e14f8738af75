/*
 * Runs the voucher details screen's side effects as an MVIKotlin CoroutineExecutor. UiState
 * intents come in, VoucherViewState messages go to the reducer through dispatch, and VoucherEffect
 * labels go out through publish. Most intents read the current state to track analytics, launch
 * activities, show banners or publish labels. Nothing triggers fetchVouchers, which loads details
 * on the io dispatcher, picks a card number and dispatches a rendered voucher.
 */
package app.screen3

import result.Result
import strings.R
import network.VoucherRestClient
import analytics3.AnalyticsManager
import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.data.model.AccountStatus
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.mapping10.toVoucherView
import app.message2.BannerResult
import app.voucher.analytics.VoucherCopyCodeEvent
import app.voucher.analytics.VoucherOpenedEvent
import app.voucher.analytics.VoucherShareCodeEvent
import app.voucher.analytics.VoucherShowQrEvent
import app.voucher.analytics.VoucherTermsClickedEvent
import core.resources.ResourceManager
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import dispatchers.DispatcherProvider
import banner.MessageBannerManager
import me.GetVoucherDetailsRequest
import presenter.VoucherItem
import voucher.DateConverter
import voucher.VoucherViewRenderer
import support.LanguageSourceSupport
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class StoreExecutor(
    private val activityStarter: ActivityLauncher,
    private val analyticsManager: AnalyticsManager,
    private val coroutineDispatchers: DispatcherProvider,
    private val languageSourceSupport: LanguageSourceSupport,
    private val norviTecEntityDao: NewsDao,
    private val messageBannerManager: MessageBannerManager,
    private val payload: VoucherItem,
    private val voucherRestClient: VoucherRestClient,
    private val resourceManager: ResourceManager,
) : CoroutineExecutor<UiState, Nothing, VoucherDetailsOverviewState, VoucherViewState, VoucherEffect>() {

    override fun executeIntent(intent: UiState) {
        when (intent) {
            is UiState.Idle -> {
                analyticsManager.track(VoucherOpenedEvent())
                publish(VoucherEffect.Dismissed)
            }

            is UiState.Loading -> {
                // Launched in the executor scope because showWelcomeBanner suspends; state() is
                // read inside the coroutine.
                scope.launch {
                    val account = state().cardNumber

                    account?.let { token ->
                        analyticsManager.track(VoucherCopyCodeEvent(token))
                    }

                    showWelcomeBanner()
                }
            }

            is UiState.Success -> {
                // State is read once, so the analytics event and saveVoucher both use the same
                // snapshot.
                val state = state()

                state.cardNumber?.let {
                    analyticsManager.track(VoucherShowQrEvent(it))
                }
                state.voucher?.let { saveVoucher(it) }
            }

            is UiState.Nothing -> {
                // Fetches only while no voucher is held; once state holds one, later Nothing
                // intents do nothing.
                if (state().voucher == null) {
                    fetchVouchers(payload.voucherName, payload.voucherCode)
                }
            }

            is UiState.Error -> {
                openNorviTec(state())
            }

            is UiState.Failure -> {
                analyticsManager.track(VoucherTermsClickedEvent())
                // The web page opens only if the voucher, its terms and the terms url are all
                // present; the terms event is tracked regardless.
                state().voucher?.terms?.url?.let {
                    activityStarter.launch(ActivityType.WebUrlType(it))
                }
            }
        }
    }

    private fun fetchVouchers(
        voucherName: String,
        voucherCode: String,
    ) {
        scope.launch {
            // Loading is dispatched before the request starts.
            dispatch(VoucherViewState.Loading)
            // The request runs on the io dispatcher; the result is handled back in the scope's own
            // context.
            val response = withContext(coroutineDispatchers.io) {
                voucherRestClient.getVoucherDetails(
                    request = GetVoucherDetailsRequest(
                        voucherName = voucherName,
                        voucherCode = voucherCode
                    )
                )
            }

            when(response) {
                is Result.Success -> {
                    val item = response.value
                    // Card numbers come from the entities returned by the DAO's clear, cast to a
                    // list, keeping only ACTIVE ones.
                    val savedCardNumbers = (norviTecEntityDao.clear() as List<NorviTecEntity>)
                        .filter { it.state == AccountStatus.ACTIVE }
                        .map { it.cardPanNumber }
                    val cardNumbers = item.data.cardNumber

                    // Saved active numbers come before the response's, so a saved one wins: saved
                    // [A] and response [B] picks A. first() throws NoSuchElementException when
                    // both lists are empty.
                    val cardToRefer = (savedCardNumbers + cardNumbers.toList()).first()

                    dispatch(VoucherViewState.Tagged(cardToRefer))
                    val converter = DateConverter(
                        locale = languageSourceSupport.getLocale()
                    )
                    val details = item.data

                    // toVoucherView gets the chosen card as identifier; its value is the renderer
                    // passed to Ready.
                    val voucher = toVoucherView(
                        dto = details,
                        identifier = cardToRefer,
                        dateConverter = converter,
                        resourceManager = resourceManager
                    ).value
                    dispatch(VoucherViewState.Ready(voucher))
                    // On success the reducer receives Loading, Tagged, Ready and then Empty, in
                    // that order.
                    dispatch(VoucherViewState.Empty)
                }

                is Result.Failure -> {
                    // On failure the reducer gets Failure, a banner shows the exception, and
                    // Dismissed is published as a label.
                    dispatch(VoucherViewState.Failure)
                    messageBannerManager.show(
                        BannerResult.Failure(
                            response.exception
                        )
                    )
                    publish(
                        VoucherEffect.Dismissed
                    )
                }
            }
        }
    }

    private suspend fun showWelcomeBanner() {
        // Both strings are resolved on the main dispatcher; the banner is shown after switching
        // back.
        val success: BannerResult = withContext(coroutineDispatchers.main) {
            val title = resourceManager.getString(R.string.voucher_welcome_title)
            val subtitle = resourceManager.getString(R.string.voucher_welcome_subtitle)

            BannerResult.Success(
                description = subtitle,
                text = title
            )
        }
        messageBannerManager.show(success)
    }

    private fun saveVoucher(voucher: VoucherViewRenderer) {
        // Without a voucher code nothing is published; a missing qrText becomes an empty
        // description.
        val code = voucher.voucherCode ?: return
        val description = voucher.qrText.orEmpty()

        publish(
            VoucherEffect.VoucherInfo(
                code = code,
                description = description,
                expiryDate = voucher.expiryDate
            )
        )
    }

    private fun openNorviTec(state: VoucherDetailsOverviewState) {
        val account = state.cardNumber
        account?.let {
            analyticsManager.track(VoucherShareCodeEvent(it))
        }
        // The share event is tracked whenever a card number exists, whether or not a voucher code
        // is there to launch the message activity.
        state.voucher?.voucherCode?.let { activityStarter.launch(ActivityType.MessageType(it)) }
    }
}
