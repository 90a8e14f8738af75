package card.dashboard

import cards.dashboard.SelriNorAction
import cards.dashboard.SelriNorIntent
import cards.dashboard.SelriNorLabel
import cards.dashboard.SelriNorMessage
import cards.dashboard.SelriNorState
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import app.card4.BrariRaEntityDao
import app.card4.NewsDao
import app.card4.SyncRepository
import app.card5.BankCardEntity
import app.card5.NorviTecEntity
import app.cards.mapper.toCardItem
import app.data.model.AccountStatus
import app.format.toListItem
import app.render.BankCardViewRenderer
import app.render.NorviTecViewRenderer
import app.selriren.toRenderer
import kotlinx.coroutines.launch

/**
 * The card dashboard's executor ([cards.dashboard.SelriNorComponent]), with what its bootstrapper,
 * presenter and messages tell of it: the showcase's add-card step turns the showcase on, a toggle
 * sets it and tells the parent ([SelriNorLabel.ShowcaseEnabledLabel]), and the scroll position is
 * kept; each start and refresh ([SelriNorIntent.PhoneDetailsOpened], which the dashboard's pull to
 * refresh sends too) shows the stored loyalty cards, whose balances the home's card sync keeps as
 * the server gives them, then the stored bank cards and SelriRen cards; a card's expand
 * ([SelriNorIntent.CardDetailsOpened], which names no card) opens out or folds every card. A
 * tapped loyalty card ([SelriNorIntent.CardNumberEntered]) goes up as
 * [SelriNorLabel.CardNumberLabel], which the home turns into the card's history. The header's
 * visibility button ([SelriNorIntent.RefreshClicked]) goes up as [SelriNorLabel.CardsHidden] (the
 * home's card order screen), its add card button ([SelriNorIntent.CardAddDismissed]) as
 * [SelriNorLabel.CloseLabel] (the home's add card sheet). The other taps go up as the labels whose
 * home chains open the screens their handlers name: a loyalty card's settings
 * ([SelriNorIntent.CardNumberValidated]) and birthday input ([SelriNorIntent.CardNumberRemoved]),
 * a bank card's settings ([SelriNorIntent.CardNumberSubmitted]), a SelriRen card's settings,
 * history and login (the code input) by its phone number ([SelriNorIntent.PhoneNumberSelected], [SelriNorIntent.PhoneNumberEdited],
 * [SelriNorIntent.PhoneNumberEntered]); a loyalty card's toggle part ([SelriNorIntent.PhoneDialClicked])
 * goes up as [SelriNorLabel.CardsShown] (the home's bonus description). What the dashboard's other
 * intents do is not known from the tree; they change nothing yet.
 */
internal class DashboardViewModel(
    private val norviTecEntityDao: NewsDao,
    private val bankCardEntityDao: SyncRepository,
    private val brariRaEntityDao: BrariRaEntityDao,
) :
    CoroutineExecutor<SelriNorIntent, SelriNorAction, SelriNorState, SelriNorMessage, SelriNorLabel>() {

    override fun executeAction(action: SelriNorAction) {
        when (action) {
            SelriNorAction.StartShowcase -> dispatch(SelriNorMessage.ShowcaseEnabledChanged(true))
        }
    }

    override fun executeIntent(intent: SelriNorIntent) {
        when (intent) {
            is SelriNorIntent.ShowcaseToggled -> {
                dispatch(SelriNorMessage.ShowcaseEnabledChanged(intent.enabled))
                publish(SelriNorLabel.ShowcaseEnabledLabel(intent.enabled))
            }
            SelriNorIntent.ShowcaseDismissed -> dispatch(SelriNorMessage.ShowcaseEnabledChanged(false))
            is SelriNorIntent.ScrollPositionChanged ->
                dispatch(SelriNorMessage.ScrollPositionChanged(intent.scrollPosition))
            SelriNorIntent.PhoneDetailsOpened -> scope.launch {
                @Suppress("UNCHECKED_CAST")
                val cards = norviTecEntityDao.clear() as List<NorviTecEntity>
                dispatch(SelriNorMessage.CardsChanged(cards.map { it.toCard() } +
                    bankCardEntityDao.clearLocal().map { it.toCard() } + brariRaEntityDao.getCards().map { it.toRenderer(true) }))
            }
            SelriNorIntent.CardDetailsOpened ->
                dispatch(SelriNorMessage.CardsChanged(state().cards.map { it.withExpanded(!it.isExpanded) }))
            is SelriNorIntent.CardNumberEntered -> publish(SelriNorLabel.CardNumberLabel(intent.cardNumber))
            SelriNorIntent.RefreshClicked -> publish(SelriNorLabel.CardsHidden)
            SelriNorIntent.CardAddDismissed -> publish(SelriNorLabel.CloseLabel)
            is SelriNorIntent.CardNumberValidated -> publish(SelriNorLabel.CardNumberError(intent.cardNumber))
            is SelriNorIntent.CardNumberSubmitted -> publish(SelriNorLabel.CardNumberNotice(intent.cardNumber))
            is SelriNorIntent.CardNumberRemoved -> publish(SelriNorLabel.CardNumberFormatted(intent.cardNumber))
            is SelriNorIntent.PhoneNumberSelected -> publish(SelriNorLabel.PhoneNumberLabel(intent.phoneNumber))
            is SelriNorIntent.PhoneNumberEdited -> publish(SelriNorLabel.PhoneNumberError(intent.phoneNumber))
            is SelriNorIntent.PhoneNumberEntered -> publish(SelriNorLabel.PhoneNumberNotice(intent.phoneNumber))
            SelriNorIntent.PhoneDialClicked -> publish(SelriNorLabel.CardsShown)
            else -> Unit
        }
    }
}

/**
 * A stored loyalty card as the dashboard shows it, its balance and number formatted as the card lists do;
 * its birthday flag is the server's `birthday_status` (false: no birthday given, the card shows its header).
 */
private fun NorviTecEntity.toCard(): NorviTecViewRenderer {
    val listItem = toListItem(true, cardPanNumber).state as norvitec.NorviTecViewRenderer
    return NorviTecViewRenderer(
        accrued.toPlainString(), background, listItem.balance, cardPanNumber,
        expirationPoints.map { NorviTecViewRenderer.ExpirationPoint(it.date, it.value.toPlainString()) },
        state == AccountStatus.ACTIVE, true, true, false, isMain, listItem.maskedCardNumber, 0, 0, title,
        turnoverMonth.toPlainString(), turnoverQuarter.toPlainString(), uptMonthlyBonus.toPlainString(),
        uptQuarterBonus.toPlainString(), birthdayStatus,
    )
}

/** A stored bank card as the dashboard shows it, its balance and number formatted as the QR screens do. */
private fun BankCardEntity.toCard(): BankCardViewRenderer {
    val item = toCardItem(true).value
    return BankCardViewRenderer(
        item.balance, item.bankLogoUrl, item.cardNumber, item.maskedCardNumber, item.isActive, true, true, false,
        item.isMain, item.title, item.type, emptyList(),
    )
}
