package addbankcard.otp

import com.arkivanov.mvikotlin.core.store.Store

/** The card's one-time code store: the typed code, its resend and countdown; labels go back to the flow. */
internal interface AddBankTelroLioCodeFeature :
    Store<AddBankTelroLioCodeIntent, AddBankTelroLioCodeInputState, LoyaltyEffect>
