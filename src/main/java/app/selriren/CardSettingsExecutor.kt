/*
 * Runs the pay card settings store for one phone number. The Load action reads the stored card and
 * the count of all cards on the io dispatcher, then fills the state. After that, intents publish
 * labels for the node and the overlay, edit the main flag, or save. save writes the flag only when
 * it really changed and then publishes Saved. toRenderer turns the stored card into what the card
 * view draws.
 */
package app.selriren

import app.card4.BrariRaEntityDao
import app.card5.BrariRa
import app.deletecard.PhoneNumber
import app.format3.formatAmount
import app.render.BrariRaViewRenderer
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import support.BalanceVisibilitySupport
import support.CardReorderSupport
import uz.korzinka.go.ui.view.card.BrariRaView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The executor's own action: read the stored card when the store starts. */
sealed interface CardSettingsAction {
    object Load : CardSettingsAction
}

/** What the executor hands the reducer. */
sealed interface CardSettingsMessage {
    class Loaded(val card: BrariRaViewRenderer, val isMain: Boolean, val isMainEnabled: Boolean) : CardSettingsMessage
    class MainChanged(val isMain: Boolean) : CardSettingsMessage
}

/**
 * The pay card settings of the phone number in [payload]: loads the stored card, keeps the edited
 * main flag, saves it, and opens and closes the delete dialog.
 */
internal class CardSettingsExecutor(
    private val payload: PhoneNumber,
    private val brariRaEntityDao: BrariRaEntityDao,
    private val balanceVisibilitySupport: BalanceVisibilitySupport,
    private val cardReorderSupport: CardReorderSupport,
    private val dispatcherProvider: DispatcherProvider,
) : CoroutineExecutor<CardSettingsIntent, CardSettingsAction, CardSettingsState, CardSettingsMessage, CardSettingsLabel>() {

    override fun executeAction(action: CardSettingsAction) {
        when (action) {
            CardSettingsAction.Load -> scope.launch {
                val (card, cardCount) = withContext(dispatcherProvider.io) {
                    brariRaEntityDao.getCardByPhone(payload.phoneNumber) to brariRaEntityDao.getAllCards().size
                }
                // A card deleted meanwhile leaves the state empty.
                card ?: return@launch
                // isMainEnabled is cardCount > 1. With one stored card the count is 1 and the
                // switch stays locked; with two it is 2 and the switch unlocks. The balance
                // visibility is read once, at load time.
                dispatch(
                    CardSettingsMessage.Loaded(
                        card = card.toRenderer(balanceVisibilitySupport.isVisible()),
                        isMain = card.isMain,
                        isMainEnabled = cardCount > 1,
                    )
                )
            }
        }
    }

    override fun executeIntent(intent: CardSettingsIntent) {
        when (intent) {
            CardSettingsIntent.RetryClicked -> publish(CardSettingsLabel.OpenDelete(payload.phoneNumber))
            CardSettingsIntent.CloseClicked -> publish(CardSettingsLabel.CloseOverlay)
            CardSettingsIntent.EditPhoneClicked -> publish(CardSettingsLabel.Closed)
            is CardSettingsIntent.MainToggled -> dispatch(CardSettingsMessage.MainChanged(intent.isMain))
            // state() is read when this intent arrives and passed as a snapshot, so the save uses
            // the flag as edited up to this point.
            CardSettingsIntent.SaveClicked -> save(state())
            is CardSettingsIntent.CardNumberChanged -> {
                // The overlay is hidden first, and then the node learns that the card of this
                // number was deleted.
                publish(CardSettingsLabel.CloseOverlay)
                publish(CardSettingsLabel.Deleted(intent.phoneNumber))
            }
        }
    }

    /** The main flag is written only when it may change; the card order learns of a new main card. */
    private fun save(state: CardSettingsState) {
        scope.launch {
            val card = state.card
            // Suppose the card loaded with isMain false, there are two or more cards, and the user
            // toggles to true: true is written. If the user toggles back to false before saving,
            // nothing is written. Nothing is written before the card has loaded.
            if (card != null && state.isMainEnabled && state.isMain != card.isMain) {
                withContext(dispatcherProvider.io) {
                    BrariRaEntityDao.Defaults.setMainCard(brariRaEntityDao, payload.phoneNumber, state.isMain)
                }
                // Only a card turned main is added to the card order; clearing the flag leaves the
                // order as it is.
                if (state.isMain) cardReorderSupport.addPhoneCard(payload.phoneNumber)
            }
            // Saved is published whether or not anything was written, for example for a sole card.
            publish(CardSettingsLabel.Saved(payload.phoneNumber))
        }
    }
}

/** Applies the executor's messages. */
internal object CardSettingsReducer : Reducer<CardSettingsState, CardSettingsMessage> {
    /**
     * Loaded replaces all three fields. MainChanged touches only isMain, so the loaded card and
     * the enabled flag stay.
     */
    override fun CardSettingsState.reduce(msg: CardSettingsMessage): CardSettingsState =
        when (msg) {
            is CardSettingsMessage.Loaded -> copy(card = msg.card, isMain = msg.isMain, isMainEnabled = msg.isMainEnabled)
            is CardSettingsMessage.MainChanged -> copy(isMain = msg.isMain)
        }
}

/**
 * Date reads the expiry as epoch milliseconds, and it is printed as dd.MM.yyyy in the fixed US
 * locale. The status maps the card's state by constant name, and valueOf throws
 * IllegalArgumentException if BrariRaView.State has no constant of that name.
 */
internal fun BrariRa.toRenderer(isBalanceVisible: Boolean) = BrariRaViewRenderer(
    balance = formatAmount(balance),
    cardNumber = phoneNumber,
    isBalanceVisible = isBalanceVisible,
    isExpandable = false,
    isExpanded = false,
    maskedPhoneNumber = maskPhoneNumber(phoneNumber),
    isMain = isMain,
    expiredDate = SimpleDateFormat("dd.MM.yyyy", Locale.US).format(Date(expireDate)),
    status = BrariRaView.State.valueOf(state.name),
    errorMessage = errorMessage,
    transactionPoints = emptyList(),
)

/** The country and operator code and the last two digits stay: 998901234567 -> +99890*****67. */
internal fun maskPhoneNumber(phoneNumber: String): String =
    if (phoneNumber.length <= 7) phoneNumber
    else "+" + phoneNumber.take(5) + "*".repeat(phoneNumber.length - 7) + phoneNumber.takeLast(2)
