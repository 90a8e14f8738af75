package loyaltycard.recovery

import com.arkivanov.mvikotlin.core.store.Store

/** The recovery page's store ([LoyaltyCardRecoveryStoreWrapper]): its step as state, its outputs as labels. */
interface LoyaltyCardRecoveryStore :
    Store<LoyaltyCardRecoveryIntent, LoyaltyCardRecoveryState, LoyaltyCardRecoveryState>
