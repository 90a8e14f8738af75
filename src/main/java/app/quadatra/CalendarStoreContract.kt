package app.quadatra

import com.arkivanov.mvikotlin.core.store.Store

/** The history calendar's store. */
interface CalendarStoreContract : Store<SoldaTroIntent, SoldaTroState, SoldaTroAction>
