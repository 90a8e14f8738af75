package loyaltycard.recovery

import com.arkivanov.mvikotlin.core.store.StoreFactory

/** Starts on Idle (the input page); each message is the next step. */
class LoyaltyCardRecoveryStoreWrapper(
    executor: LoyaltyCardRecoveryExecutor,
    storeFactory: StoreFactory,
) : LoyaltyCardRecoveryStore,
    com.arkivanov.mvikotlin.core.store.Store<LoyaltyCardRecoveryIntent, LoyaltyCardRecoveryState, LoyaltyCardRecoveryState>
    by storeFactory.create<LoyaltyCardRecoveryIntent, Nothing, LoyaltyCardRecoveryState, LoyaltyCardRecoveryState, LoyaltyCardRecoveryState>(
        name = "loyal_card_recovery_store",
        initialState = LoyaltyCardRecoveryState.Idle,
        executorFactory = { executor },
        reducer = { msg -> msg },
    )
