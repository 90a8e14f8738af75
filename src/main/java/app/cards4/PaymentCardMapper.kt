/*
 * Wraps a card confirmation response as a StateSource whose state is a BankCardEntity built from
 * the response fields and the caller's flag and title.
 */
package app.cards4

import app.bankcard2.AddBankTelroLioConfirmDataResponse
import app.card5.BankCardEntity
import state.StateSource

fun AddBankTelroLioConfirmDataResponse.toPaymentCardItem(
     isLoadBalanceEnable: Boolean,
    title: String,
): StateSource {
    return object : StateSource {
        /**
         * The getter builds a new entity on every read, with isMain taken from isLoadBalanceEnable
         * and the brand from toCardBrand.
         */
        override val state: Any?
            get() = BankCardEntity(
                balance = this@toPaymentCardItem.balance,
                bankCardPanNumber = maskedPan,
                bankCardToken = bankCardToken,
                bankLogoUrl = bankLogo,
                cardType = toCardBrand(this@toPaymentCardItem.type),
                isActive = active,
                isMain = isLoadBalanceEnable,
                title = title
            )
    }
}
