package app.mapping4

import app.benefits.BenefitsParent
import state.StateSource
import app.lanreno.LanreNoComponent.Configuration2
import promotion2.PromotionEffect

public fun PromotionEffect.toConfiguration(): StateSource =
    object : StateSource {
        // Opened, Pending, Loaded, Voucher and Summary map to configurations; any other effect,
        // including Closed and Detail, yields null. Both card-detail configurations are always
        // tagged BenefitsParent.ACTIVITY.
        override val state: Configuration2?
            get() = when (val result = this@toConfiguration) {
                is PromotionEffect.Opened -> Configuration2.Initial

                is PromotionEffect.Pending -> Configuration2.CardDetail(
                    index = result.selectedIndex,
                    card = result.codeCard,
                    benefitsParent = BenefitsParent.ACTIVITY,
                )

                is PromotionEffect.Loaded -> Configuration2.CardList(
                    cards = result.cardList,
                    index = result.selectedIndex,
                    cardName = result.selectedCardName,
                    cardNumber = result.selectedCardNumber,
                )

                is PromotionEffect.Voucher -> Configuration2.VoucherDetail(
                    voucherName = result.voucherName,
                    voucherCode = result.voucherCode,
                )

                is PromotionEffect.Summary -> Configuration2.CardListDetail(
                    index = result.points,
                    card = result.codeCard,
                    cardDesc = result.data,
                    benefitsParent = BenefitsParent.ACTIVITY,
                )

                else -> null
            }
    }
