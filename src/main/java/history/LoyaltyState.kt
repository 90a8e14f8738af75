package history

import app.history2.PayHistoryInputProducer
import app.loyalty.phone.PhoneInputView
import app.settings2.Dispatchable

/**
 * The pay history's input to its list: the range the pay history's store asks for is handed to
 * the list (through the list's connector) as a [PhoneInputView.Input.RangeAction].
 */
class LoyaltyState : Dispatchable(), PayHistoryInputProducer {

    override suspend fun load(start: Long, end: Long) {
        dispatch(PhoneInputView.Input.RangeAction(start, end))
    }
}
