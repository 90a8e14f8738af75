/*
 * Turns each PromotionState message into a new PromotionActivityState by copying the current state
 * and changing only the fields that message affects. Content refreshes the shown texts, colors,
 * conditions, info, benefits and vouchers. It also merges the pending data into the existing
 * cardPending. The other messages only switch participateLoading, the pending flag, the
 * request-status flags or isInitialized.
 */
package promotion2

import com.arkivanov.mvikotlin.core.store.Reducer

/**
 * Holds no state of its own, so the one instance given to the store factory can be reused for
 * every message.
 */
internal class PromotionReducer : Reducer<PromotionActivityState, PromotionState> {

    /**
     * The receiver is the current state. Any field a branch does not name keeps its current value.
     * For example, cardPending is copied rather than replaced, so cardNumber set at store creation
     * survives Content and Submitting.
     */
    override fun PromotionActivityState.reduce(msg: PromotionState): PromotionActivityState {
        // Branches that touch requestState always replace it with a fresh DetailsRequestState.
        // Earlier flags do not linger: after Visibility sets isLoad true, a later Empty leaves
        // only isSuccess true and isLoad false.
        return when (msg) {
            is PromotionState.Content -> copy(
                header = msg.header,
                title = msg.title,
                description = msg.description,
                backgroundColor = msg.backgroundColor,
                primaryTextColor = msg.primaryTextColor,
                secondaryTextColor = msg.secondaryTextColor,
                foregroundColor = msg.buttonText,
                conditionDescription = msg.participationConditions.description,
                cardPending = cardPending.copy(
                    isPending = msg.isPending,
                    chances = msg.chances,
                    finalChances = msg.finalChances,
                    conditionTitle = msg.participationConditions.title
                ),
                conditionUrl = msg.conditionUrl,
                info = msg.info,
                benefit = msg.benefits,
                vouchers = msg.vouchers,
            )
            is PromotionState.Loading -> copy(participateLoading = false)

            is PromotionState.Idle -> copy(participateLoading = true)

            is PromotionState.Submitting -> copy(
                participateLoading = false,
                cardPending = cardPending.copy(isPending = true)
            )

            is PromotionState.Success -> copy(
                requestState = PromotionActivityState.DetailsRequestState(isFailure = true),
                isInitialized = true,

                )

            is PromotionState.Visibility -> copy(
                requestState = PromotionActivityState.DetailsRequestState(
                    forceLoading = msg.visible,
                    isLoad = true,
                )
            )

            is PromotionState.Empty -> copy(
                requestState = PromotionActivityState.DetailsRequestState(isSuccess = true),
                isInitialized = true,

                )

        }
    }
}
