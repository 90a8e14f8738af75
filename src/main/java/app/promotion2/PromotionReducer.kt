/*
 * Applies each PromotionMessage to PromotionDetailsOverviewState as an MVIKotlin Reducer,
 * returning a copy with only the affected fields changed. Messages aimed at nested parts (lottery,
 * multiActivity, cardItems) use safe-call copies, so they are dropped when that part is null.
 * PromotionInfo replaces the bulk of the state, and the three load messages each build a new
 * requestState.
 */
package app.promotion2

import com.arkivanov.mvikotlin.core.store.Reducer

class PromotionReducer : Reducer<PromotionDetailsOverviewState, PromotionMessage> {
    /**
     * The when is an expression over a sealed type, so adding a PromotionMessage subtype will not
     * compile until a branch handles it.
     */
    override fun PromotionDetailsOverviewState.reduce(msg: PromotionMessage): PromotionDetailsOverviewState =
        when (msg) {
            is PromotionMessage.ShowCardNumber -> {
                // If lottery is null, the card number is not stored and lottery stays null.
                copy(
                    lottery = lottery?.copy(
                        cardNumber = msg.cardNumber
                    )
                )
            }

            is PromotionMessage.SelectIndex -> {
                copy(
                    lotteryCardScrollPosition = msg.index
                )
            }

            is PromotionMessage.ShowCardAt -> {
                // Both fields change in one copy. If multiActivity is null, nothing is recorded.
                copy(
                    multiActivity = multiActivity?.copy(
                        selectedCardIndex = msg.index,
                        selectedCard = msg.cardNumber
                    )
                )
            }

            is PromotionMessage.ShowCards -> {
                copy(
                    multiActivity = multiActivity?.copy(
                        cards = msg.cards
                    )
                )
            }

            is PromotionMessage.ShowSet -> {
                copy(
                    multiActivity = multiActivity?.copy(
                        loadingParticipateActivities = msg.set
                    )
                )
            }

            is PromotionMessage.PromotionInfo -> {
                // Overwrites nearly every field from the message. cardsSelectable is true whenever
                // items is non-null, even if the list is empty; for example, items = emptyList()
                // gives cardsSelectable true and an empty prizeShell.
                copy(
                    id = msg.index,
                    header = msg.header,
                    title = msg.title,
                    description = msg.description,
                    backgroundColor = msg.backgroundColor,
                    primaryTextColor = msg.primaryTextColor,
                    secondaryTextColor = msg.secondaryTextColor,
                    hintTextColor = msg.hintTextColor,
                    foregroundColor = msg.footerText,
                    cardItems = msg.button,
                    cardsSelectable = msg.items != null,
                    terms = msg.badge,
                    lottery = msg.headerInfo,
                    isUrlExternal = msg.visible,
                    // Merge the incoming record into the current one; fall back to the incoming record
                    multiActivity = msg.cardsRecord?.let {
                        // A null cardsRecord gives null both here and through the elvis, so
                        // multiActivity is cleared rather than kept.
                        multiActivity?.withValuesOf(it)
                    } ?: msg.cardsRecord,
                    prizeShell = msg.items,
                    vouchers = msg.extras,
                )
            }

            is PromotionMessage.ShowIndex -> {
                copy(
                    cardItems = cardItems?.copy(
                        selectedCardIndex = msg.index
                    )
                )
            }

            is PromotionMessage.LoadFailed -> {
                // Marks the state initialized even on failure, so isInitialized alone does not
                // mean data arrived.
                copy(
                    isInitialized = true,
                    requestState = PromotionDetailsOverviewState.DetailsRequestState(
                        isFailure = true
                    )
                )
            }

            is PromotionMessage.Loading -> {
                // isInitialized is left untouched here. Only requestState changes.
                copy(
                    requestState = PromotionDetailsOverviewState.DetailsRequestState(
                        forceLoading = msg.isLoading,
                        isLoad = true
                    )
                )
            }

            is PromotionMessage.Loaded -> {
                // requestState is a new DetailsRequestState, so flags from an earlier Loading,
                // such as forceLoading, take the constructor defaults instead of persisting.
                copy(
                    isInitialized = true,
                    requestState = PromotionDetailsOverviewState.DetailsRequestState(
                        isSuccess = true
                    )
                )
            }

            is PromotionMessage.ActionWithIndex -> {
                // Every ActionWithIndex subtype lands here, and only screenScrollPos changes.
                copy(
                    screenScrollPos = msg.getIndex()
                )
            }
        }
}
