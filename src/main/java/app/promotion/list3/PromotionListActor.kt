/*
 * Turns promotion list intents into published labels, mapping each intent to the action of the
 * same name and copying its fields. A Refresh instead reloads input without publishing anything.
 */
package app.promotion.list3

import app.component.ActivityList
import app.promotion.view.PromotionInputState
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch

/**
 * This executor dispatches no messages, only labels.
 */
class PromotionListActor(private val promotionListInputProducer: PromotionInputState) :
    CoroutineExecutor<PromotionListIntent, Unit, ActivityList, Unit, PromotionListAction>() {
    override fun executeIntent(intent: PromotionListIntent) {
        when (intent) {
            is PromotionListIntent.OpenPromotionList -> publish(PromotionListAction.OpenPromotionList(tab = intent.tab))

            is PromotionListIntent.SelectPromotion -> publish(PromotionListAction.SelectPromotion(promotionId = intent.promotionId))

            is PromotionListIntent.Close -> publish(PromotionListAction.Close)

            is PromotionListIntent.VoucherCodeEntered -> publish(
                PromotionListAction.VoucherCodeEntered(voucherName = intent.voucherName,
                    voucherCode = intent.voucherCode))

            // Reloads the promotion list input in the executor's scope
            is PromotionListIntent.Refresh -> scope.launch {
                // The job belongs to the executor's scope, so a load still running when the store
                // is disposed is cancelled.
                promotionListInputProducer.loadInput()
            }
        }
    }
}
