/*
 * Translates a promotion effect into a component Output wrapped as a StateSource, giving null for
 * effects without a matching output.
 */
package app.mapping4

import app.benefits.BenefitsParent
import state.StateSource
import app.lanreno.LanreNoComponent.Output
import promotion2.PromotionEffect

internal fun PromotionEffect.toConfiguration(): StateSource =
    object : StateSource {
        // Re-evaluated on each read. Opened means Idle, and both Pending and Summary produce
        // detail outputs whose parent is always ACTIVITY. Any other effect yields null.
        override val state: Output?
            get() = when (val result = this@toConfiguration) {
                is PromotionEffect.Opened -> Output.Idle

                is PromotionEffect.Pending -> Output.CardDetail(
                    cardId = result.selectedIndex,
                    codeCard = result.codeCard,
                    parent = BenefitsParent.ACTIVITY,
                )

                is PromotionEffect.Loaded -> Output.CardList(
                    cardList = result.cardList,
                    index = result.selectedIndex,
                    cardNumber = result.selectedCardName,
                    selectedCardNumber = result.selectedCardNumber,
                )

                is PromotionEffect.Voucher -> Output.VoucherDetail(
                    voucherName = result.voucherName,
                    voucherCode = result.voucherCode,
                )

                is PromotionEffect.Summary -> Output.CardListDetail(
                    cardId = result.points,
                    codeCard = result.codeCard,
                    data = result.data,
                    parent = BenefitsParent.ACTIVITY,
                )

                else -> null
            }
    }
