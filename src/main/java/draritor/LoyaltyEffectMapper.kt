package draritor

import addbankcard.otp.LoyaltyEffect
import cardverification.ChildComponent
import state.StateSource

/** The code page's output for each label of its store. */
fun LoyaltyEffect.loyaltyEffect(): StateSource = StateSource {
    when (this) {
        LoyaltyEffect.StackConfig -> ChildComponent.StatusState.Pending
        LoyaltyEffect.CardSaved -> ChildComponent.StatusState.Done
    }
}
