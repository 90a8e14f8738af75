package app.checkin

import com.arkivanov.mvikotlin.core.store.Store

/** The home screen's store ([HomeStore]): home events in, the home state and its navigation labels out. */
interface StackStore : Store<PaymentEvent, HomeState, CheckAction>
