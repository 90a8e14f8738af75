package app.addcard2

import analytics3.AnalyticsManager
import analytics3.AnalyticsPendingEventsManager
import app.analytics.base.NorviTecAddedEvent
import app.analytics.base.ScreenKind
import app.card4.NewsDao
import app.card4.SyncRepository
import app.loyalty.analytics3.AddNorviTecStartedEvent
import app.loyalty.analytics3.NewLoyaltyCardStartedEvent
import app.cardtype.CardType
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch

/**
 * Routes each intent to an effect. Limit checks launch a coroutine on scope, so their effects are
 * published after the card list is read.
 */
class AddCardExecutor(
    private val analyticsManager: AnalyticsManager,
    private val analyticsPendingEventsManager: AnalyticsPendingEventsManager,
    private val bankCardEntityDao: SyncRepository,
    private val norviTecEntityDao: NewsDao,
) : CoroutineExecutor<ItemBinding, Nothing, AddCardState, Nothing, AddCardEffect>() {

    override fun executeIntent(intent: ItemBinding) {
        when (intent) {
            is ItemBinding.Dismiss -> publish(AddCardEffect.Dismiss)
            is ItemBinding.StackConfig -> checkLoyalCards(effect = AddCardEffect.ShowCardLimit)


            is ItemBinding.CheckBankCards -> checkBankCards(effect = AddCardEffect.BankCardsCheck)
            is ItemBinding.CheckLoyalCards -> checkLoyalCards(effect = AddCardEffect.LoyalCardsCheck)
            is ItemBinding.Close -> publish(AddCardEffect.Close)
            is ItemBinding.ShowCardPopup -> checkLoyalCards(effect = AddCardEffect.ShowCardPopup)
        }
    }

    // Publishes the effect while below the bank card limit, otherwise reports the card type.
    private fun checkBankCards(effect: AddCardEffect) {
        scope.launch {
            val cards = bankCardEntityDao.clearLocal()
            // Nine bank cards publishes the requested effect. Ten or more shows ShowType(BANK)
            // instead.
            if (cards.size < 10) {
                publish(effect)
            } else {
                publish(AddCardEffect.ShowType(CardType.BANK))
            }
        }
    }

    // Publishes the effect while below the loyalty card limit, otherwise reports the card type.
    private fun checkLoyalCards(effect: AddCardEffect) {
        scope.launch {
            val cards = norviTecEntityDao.markAllRead() as List<*>
            // Four loyalty cards passes and five blocks. The three analytics events are recorded
            // only on the passing path, before the effect.
            if (cards.size < 5) {
                analyticsManager.track(NewLoyaltyCardStartedEvent())
                analyticsManager.track(AddNorviTecStartedEvent())
                // Queued with the pending-events manager rather than tracked directly like the two
                // events above.
                analyticsPendingEventsManager.save(
                    NorviTecAddedEvent(ScreenKind.CARD_POPUP)
                )
                publish(effect)
            } else {
                publish(AddCardEffect.ShowType(CardType.LOYAL))
            }
        }
    }

    private companion object
}
