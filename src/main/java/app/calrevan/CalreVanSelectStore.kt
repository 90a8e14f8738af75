package app.calrevan

import com.arkivanov.mvikotlin.core.store.Store

/** The loyalty card choice's store. */
interface CalreVanSelectStore : Store<CalreVanIntent, CalreVanSelectState, CalreVanEvent>
