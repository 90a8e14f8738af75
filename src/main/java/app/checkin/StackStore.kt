package app.checkin

import com.arkivanov.mvikotlin.core.store.Store

/** The home screen's store ([HomeStore]): home events in, the home state and its messages out. */
interface StackStore : Store<PaymentEvent, HomeState, ScreenState>
