/*
 * Drives a card-recovery selection screen by turning UI actions into state intents or one-shot
 * effects. Loading turns the available cards into renderers and sets a position from a data-access
 * call. Clicking an active card toggles its selection within a shared limit, and clicking an
 * inactive card opens a support overlay. Dismiss confirms each selected card remotely and saves
 * each success. If every selected card is restored, it shows a banner, reports time spent once and
 * closes; otherwise it removes the restored cards and stays open.
 */
package norvitec.viewmodel

import analytics3.AnalyticsManager
import app.data.model.CardBackground
import banner.MessageBannerManager
import app.recovery.confirm.RecoveryByCardConfirmRequest
import app.card4.NewsDao
import dispatchers.DispatcherProvider
import app.norvitec.analytics2.RestoreNorviTecListEvent
import app.headline.Headline
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.card.model.AvailableCard
import mapping5.toState
import app.message2.BannerResult
import executor.BaseExecutor
import loyaltycard.recovery.LoyalCardRecoveryRepository
import core.resources.ResourceManager
import api.NorviTecRestClient
import result.Result
import strings.OtpStrings
import timing.ElapsedTimer
import ui.model.CardItemRenderer

internal class NorviTecViewModel(
    private val analyticsManager: AnalyticsManager,
    private val analyticsTimer: ElapsedTimer,
    private val coroutineDispatchers: DispatcherProvider,
    private val norviTecEntityDao: NewsDao,
    private val norviTecRestClient: NorviTecRestClient,
    private val messageBannerManager: MessageBannerManager,
    private val resourceManager: ResourceManager,
    private val saveHelper: LoyalCardRecoveryRepository,
) : BaseExecutor<RecoveryAction, RecoverySelectionAction, DraveRioSelectionState, RecoveryIntent, RecoveryEffect>() {

    private companion object;

    /**
     * Reads the state once, at dispatch time, and passes that snapshot to the loader.
     */
    override fun executeAction(action: RecoverySelectionAction, getState: () -> DraveRioSelectionState) {
        when (action) {
            RecoverySelectionAction.LoadCards -> loadCards(getState())
        }
    }

    override fun executeIntent(intent: RecoveryAction, getState: () -> DraveRioSelectionState) {
        when (intent) {
            is RecoveryAction.CardClicked -> {
                scope.launch {
                    // Inactive cards never change selection; they only produce the support
                    // overlay.
                    if (intent.card.isActive) {
                        addCardIfAllowed(getState(), intent.card)
                    } else {
                        loadMessage()
                    }
                }
            }
            is RecoveryAction.TimeSpentReported -> {
                // Time spent accumulates across reports until analytics is marked sent, after
                // which reports are ignored: for example, a stored 3000 plus a reported 1500
                // dispatches 4500.
                if (!getState().analyticsState.isSent) {
                    dispatch(
                        RecoveryIntent.CardIdIntent(
                            getState().analyticsState.timeSpent + intent.timeSpent
                        )
                    )
                }
            }
            is RecoveryAction.DismissClicked -> updatePoints(getState())
            is RecoveryAction.BackClicked -> publish(RecoveryEffect.RetryEffect)
            is RecoveryAction.ConfirmClicked -> publish(RecoveryEffect.ExitEffect)
        }
    }

    private suspend fun loadMessage() {
        // Both strings are resolved on the main dispatcher before the overlay effect is published.
        withContext(coroutineDispatchers.main) {
            Headline(
                title = resourceManager.getString(OtpStrings.inactiveCardTitle),
                description = resourceManager.getString(OtpStrings.inactiveCardDescription),
            )
        }
            .let { publish(RecoveryEffect.OpenContactSupportOverlay(it)) }
    }

    private fun loadCards(state: DraveRioSelectionState) {
        // Dispatches the rendered cards first, then a position taken from the size of the list
        // returned by markAllRead.
        scope.launch {
            // Backgrounds are assigned to the cards in turn.
            val backgrounds = CardBackground.entries.toTypedArray()

            // Backgrounds cycle by index: with three backgrounds, the card at index 4 gets
            // backgrounds[1].
            state.availableCards.let { cards ->
                cards.mapIndexed { index, card ->
                    card.toState(backgrounds[index % backgrounds.size]).state as CardItemRenderer
                }.let {
                    dispatch(RecoveryIntent.SetCardsIntent(it))
                }

            }

            (norviTecEntityDao.markAllRead() as List<*>).size
                .let { dispatch(RecoveryIntent.SelectPositionIntent(it)) }

        }
    }

    private fun updatePoints(state: DraveRioSelectionState) {
        scope.launch {
            // Selection lives on the rendered cards, but confirmation needs the available cards,
            // so the two are matched by card number.
            state.renderedCards.filter { it.isSelected }.map { it.cardNumber }
                .let { selected ->
                    val restored = mutableListOf<String>()
                    // Cards are confirmed one after another, each awaiting its own request.
                    for (card in state.availableCards) {
                        if (card.cardNumber in selected) {
                            processCard(
                                card = card,
                                onSuccess = { restored.add(card.cardNumber) }
                            )
                        }
                    }
                    // Some of the selected cards could not be restored.
                    if (restored.size != selected.size) {
                        // With a partial result, for example two of three cards restored, only the
                        // two restored cards leave the list, and the screen neither shows the
                        // banner nor closes.
                        refreshCards(state, restored)
                        return@launch
                    }
                }

            showBanner()
            // Reports seconds using integer division, so 4500 stored plus 2700 elapsed gives 7;
            // CancelIntent follows the tracking call.
            if (state.analyticsState.isSent)
                null
            else
                (state.analyticsState.timeSpent + analyticsTimer.elapsedMillis())
                    .div(1000)
                    .let { RestoreNorviTecListEvent(it) }
                    .let { analyticsManager.track(it) }
                    .let {
                        dispatch(RecoveryIntent.CancelIntent)
                    }
            // Closing happens on every fully successful pass, whether or not analytics was
            // reported.
            publish(RecoveryEffect.CloseEffect)
        }
    }

    private suspend fun refreshCards(
        state: DraveRioSelectionState,
        cardNumbers: List<String>
    ) {
        withContext(coroutineDispatchers.main) {
            // Works on a copy, so the list held in the snapshot state is not modified.
            state.renderedCards.toMutableList().apply { removeAll { it.cardNumber in cardNumbers } }
        }
            .let {
                // The position grows by the number restored: a cardCount of 2 with 2 restored
                // gives 4. It is dispatched before the shortened list.
                dispatch(RecoveryIntent.SelectPositionIntent(state.cardCount + cardNumbers.size))
                dispatch(RecoveryIntent.SetCardsIntent(it))
            }
    }

    private suspend fun addCardIfAllowed(state: DraveRioSelectionState, card: CardItemRenderer) {
        // No more than five cards in total may be selected.
        if (!card.isSelected) {
            val selectedCards = state.renderedCards.count { it.isSelected }
            // Only selecting is limited, while deselecting is always allowed: a cardCount of 3
            // with 2 already selected gives 5, so the click is rejected.
            if (selectedCards + state.cardCount >= 5) {
                publish(RecoveryEffect.NoOpEffect)
                return
            }
        }
        withContext(coroutineDispatchers.main) {
            state.renderedCards.toMutableList().apply {
                // Finds the clicked entry by equality and replaces it with a copy whose selection
                // is flipped.
                this[this.indexOf(card)] = card.copy(isSelected = !card.isSelected)
            }
        }.let {
            dispatch(RecoveryIntent.SetCardsIntent(it))
        }
    }

    private suspend fun processCard(card: AvailableCard, onSuccess: () -> Unit) {
        when (
            val result = withContext(coroutineDispatchers.io) {
                norviTecRestClient.confirmCard(
                    request = RecoveryByCardConfirmRequest(
                        code = card.otpCode,
                        cardNumber = card.cardNumber,
                    )
                )
            }
        ) {
            is Result.Success -> {
                // The number is recorded as restored before the returned data is saved under that
                // card number.
                onSuccess()
                saveHelper.recoverCard(
                    result.value.data,
                    cardNumber = card.cardNumber
                )
            }
            is Result.Failure -> {
                // Each failed card shows its own failure banner, and the loop goes on to the
                // remaining cards.
                messageBannerManager.show(BannerResult.Failure(result.value))
            }
        }
    }

    private suspend fun showBanner() {
        withContext(coroutineDispatchers.main) {
            // The text falls back to an empty string when the resource is unavailable, while the
            // description has no fallback.
            BannerResult.Success(
                description = resourceManager.getString(OtpStrings.cardsRestoredDescription),
                text = resourceManager.getStringOrDefault(OtpStrings.cardsRestoredText, ""),
            )
        }.let { messageBannerManager.show(it) }
    }
}
