package app.storedetails

import com.arkivanov.mvikotlin.core.store.Store

/** The store details screen's store: its intents, the store shown, and its result. */
interface PhoneStore : Store<StoreDetailsIntent, StoreDetailsState, StoresIntent>
