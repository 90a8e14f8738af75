package app.mapping4

import app.benefits.BenefitsParent
import state.StateSource
import app.lanreno.LanreNoComponent.Output as Configuration2
import promotion2.PromotionEffect

internal fun PromotionEffect.toConfiguration(): StateSource =
    object : StateSource {
        // Opened, Pending, Loaded, Voucher and Summary map to configurations; any other effect,
        // including Closed and Detail, yields null. Both card-detail configurations are always
        // tagged BenefitsParent.ACTIVITY.
        override val state: Configuration2?
            get() = when (val result = this@toConfiguration) {
                is PromotionEffect.Opened -> Configuration2.Idle

                is PromotionEffect.Pending -> Configuration2.CardDetail(
                    cardId = result.selectedIndex,
                    codeCard = result.codeCard,
                    parent = BenefitsParent.ACTIVITY,
                )

                is PromotionEffect.Loaded -> Configuration2.CardList(
                    cardList = result.cardList,
                    index = result.selectedIndex,
                    cardNumber = result.selectedCardName,
                    selectedCardNumber = result.selectedCardNumber,
                )

                is PromotionEffect.Voucher -> Configuration2.VoucherDetail(
                    voucherName = result.voucherName,
                    voucherCode = result.voucherCode,
                )

                is PromotionEffect.Summary -> Configuration2.CardListDetail(
                    cardId = result.points,
                    codeCard = result.codeCard,
                    data = result.data,
                    parent = BenefitsParent.ACTIVITY,
                )

                else -> null
            }
    }
