package app.stores

import com.arkivanov.mvikotlin.core.store.Store

/** The stores main screen's store: the map's markers and locations, and the effects it publishes. */
interface StoreComponent : Store<Intent2, StoresMainState, Effect>
