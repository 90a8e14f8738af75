package app.cardlimit

import com.arkivanov.mvikotlin.core.store.Store

/** The store of the card-limit screen. */
internal interface CardLimitStore : Store<CardLimitIntent, CardLimitState, Action>
