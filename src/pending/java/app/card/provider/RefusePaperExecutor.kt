package app.card.provider

import d1.BaseExecutor
import cardinput.CardNumber

class RefusePaperExecutor(
    private val payload: CardNumber
) : BaseExecutor<RefusePaperIntent, Any?, RefusePaperState, RefusePaperAction>() {

    /**
     * getState is never read; ConfirmIntent always sends the card number fixed at construction,
     * never one from state.
     */
    override fun executeIntent(intent: RefusePaperIntent, getState: () -> RefusePaperState) {
        when (intent) {
            is RefusePaperIntent.DismissIntent -> dispatch(RefusePaperAction.DoneAction)
            is RefusePaperIntent.ConfirmIntent -> dispatch(RefusePaperAction.CardNumberAction(payload.cardNumber))
            is RefusePaperIntent.SelectIntent -> dispatch(RefusePaperAction.TagAction(intent.tag))
        }
    }
}
