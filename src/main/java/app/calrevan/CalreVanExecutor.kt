/*
 * Drives the card selection screen. Loaded cards from the bootstrapper and every selection change
 * reach state only through CardsLoadedMessage. Outcomes the UI must react to leave as events.
 */
package app.calrevan

import app.card4.NewsDao
import executor.BaseExecutor
import kotlinx.coroutines.launch
import loyalcardmodel.NorviTecUiModel

class CalreVanExecutor(
    private val norviTecEntityDao: NewsDao
) : BaseExecutor<CalreVanIntent, NorviTecAction, CalreVanSelectState, NorviTecMessage, CalreVanEvent>() {

    override fun executeAction(
        action: NorviTecAction,
        getState: () -> CalreVanSelectState
    ) {
        when (action) {
            is NorviTecAction.LoadCardsAction -> {
                dispatch(NorviTecMessage.CardsLoadedMessage(cards = action.cards))
            }
        }
    }

    override fun executeIntent(
        intent: CalreVanIntent,
        getState: () -> CalreVanSelectState
    ) {
        when (intent) {
            is CalreVanIntent.Continue -> {
                scope.launch {
                    // The DAO result is taken as a list, and only its size is used.
                    val registeredAlternativeCards = norviTecEntityDao.getCount() as List<*>

                    // Five or more entries publish MaximumReached; four publish MinimumNotReached.
                    if (registeredAlternativeCards.size >= 5) {
                        publish(CalreVanEvent.MaximumReached)
                    } else {
                        publish(CalreVanEvent.MinimumNotReached)
                    }
                }
            }

            is CalreVanIntent.SelectCard -> with(intent) {
                updateSelection(index, getState().loyalCards)
            }
        }
    }

    /**
     * Keeps at most one card selected. With [a, b*, c], tapping index 1 clears b and leaves none
     * selected, and tapping index 2 clears b and selects c.
     */
    private fun updateSelection(index: Int, cards: List<NorviTecUiModel>) {
        scope.launch {
            // Edits a copy so the list held in current state is left untouched until the reducer
            // replaces it.
            val newCards = cards.toMutableList()
            val selectedIndex = cards.indexOfFirst { it.isSelected }
            if (selectedIndex != -1)
                newCards[selectedIndex] = newCards[selectedIndex].copy(isSelected = false)
            if (selectedIndex != index)
                // The index must lie within cards, or this throws inside the coroutine.
                newCards[index] = newCards[index].copy(isSelected = true)
            dispatch(NorviTecMessage.CardsLoadedMessage(newCards))

            val isSelected = newCards[index].isSelected
            // A deselecting tap yields null.
            val card = if (isSelected) newCards[index].card else null
            publish(CalreVanEvent.SelectedCardChanged(card))
        }
    }
}
