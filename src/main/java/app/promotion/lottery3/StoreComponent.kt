package app.promotion.lottery3

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The prize modal's store.
 */
interface StoreComponent : Store<LotteryIntent, LotteryBenefitState, LotteryAction>
