package app.loyalty.errorsheet

import com.arkivanov.mvikotlin.core.store.Store

/** The loyalty card error sheet's store ([ErrorSheetStore]). */
interface ErrorSheetStoreContract : Store<ErrorSheetIntent, ErrorSheetState, StoresIntent>
