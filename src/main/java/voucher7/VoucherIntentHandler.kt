/*
 * Turns each voucher intent straight into a published label without touching state: back loads,
 * confirm resets, close clears and submit shows the voucher.
 */
package voucher7

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

internal class VoucherIntentHandler :
    CoroutineExecutor<VoucherIntent, Nothing, VoucherState, Nothing, VoucherAction>() {

    override fun executeIntent(intent: VoucherIntent) {
        // Used as an expression, this when must be exhaustive over the sealed intents, so a new
        // intent fails to compile until mapped here.
        return when (intent) {
            is VoucherIntent.BackIntent -> publish(VoucherAction.LoadAction)
            is VoucherIntent.ConfirmIntent -> publish(VoucherAction.ResetAction)
            is VoucherIntent.SubmitIntent -> {
                // Copies the submitted fields one-to-one into the shown voucher.
                publish(
                    VoucherAction.ShowVoucherAction(
                        code = intent.code,
                        description = intent.description,
                        expiryDate = intent.expiryDate,
                    )
                )
            }
            is VoucherIntent.CloseIntent -> publish(VoucherAction.ClearAction)
        }
    }
}
