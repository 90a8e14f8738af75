package lottery3

import com.arkivanov.mvikotlin.core.store.Store

/** The lottery attempts' card change store as its component takes it. */
interface LoyaltyIntent : Store<CardChangeIntent, LotteryAttemptsCardChangeState, CardChangeCommand>
