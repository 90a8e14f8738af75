package app.history2

import com.arkivanov.mvikotlin.core.store.Store

/** The pay account's history list's store, as its presenter and graph name it. */
interface LoyaltyIntent : Store<StoresIntent, SelriRenHistoryState, Intent2>
