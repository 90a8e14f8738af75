/*
 * Acts as the executor for PaymentDescriptionStore, which keeps ActivityList state; intents are
 * ignored, and with Message typed Nothing it cannot dispatch state changes.
 */
package app.payment2

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

class DescriptionExecutor :
    CoroutineExecutor<PaymentDescriptionIntent, Nothing, ActivityList, Nothing, Nothing>() {

    override fun executeIntent(intent: PaymentDescriptionIntent) {
        // No intent needs handling here.
    }
}
