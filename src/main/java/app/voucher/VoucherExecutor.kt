/*
 * Turns voucher intents into published effects without changing state, because its message type is
 * Nothing. Redeem sends an analytics event before it publishes. Load resolves the card image in a
 * coroutine and publishes only after that finishes.
 */
package app.voucher

import analytics3.AnalyticsManager
import app.request.RequestHandler
import app.stack.VoucherListModel
import app.voucher5.VoucherInfoEvent
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch

class VoucherExecutor(
    private val analyticsManager: AnalyticsManager,
    private val imageManager: RequestHandler,
    private val payload: VoucherListModel
) : CoroutineExecutor<VoucherIntent, Unit, VoucherListState, Nothing, VoucherEffect>() {

    override fun executeIntent(intent: VoucherIntent) {
        when (intent) {
            is VoucherIntent.Dismiss -> publish(VoucherEffect.Dismissed)
            is VoucherIntent.Back -> publish(VoucherEffect.Backed)
            is VoucherIntent.Open -> publish(
                VoucherEffect.Opened(payload.cardId, payload.codeCard, intent.parent)
            )
            is VoucherIntent.Redeem -> {
                // The event takes the code first and then the name, the reverse of the intent's
                // field order.
                analyticsManager.track(
                    VoucherInfoEvent(intent.voucherCode, intent.voucherName)
                )
                publish(VoucherEffect.Redeemed(intent.voucherName, intent.voucherCode))
            }
            is VoucherIntent.Load -> scope.launch {
                // Resolve the card image before passing the data on
                val updated = intent.data.copy(
                    imagePath = intent.data.imagePath?.let { imageManager.execute(it) }
                )
                // A null imagePath stays null without calling the image manager, and the parent
                // comes from the payload, not from the intent.
                publish(VoucherEffect.Loaded(updated, payload.benefitsParent))
            }
        }
    }
}
