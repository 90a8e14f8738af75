/*
 * Store for the card-creation error bottom sheet, made by delegating to a StoreFactory store. Its
 * initial state wraps the payload's error state, and its executor factory returns the one injected
 * executor instead of building a new one.
 */
package app.loyalty.errorsheet

import cardpending.component.LoyaltyCardCreateErrorInput
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class ErrorSheetStore(
    executor: ErrorSheetExecutor,
    payload: LoyaltyCardCreateErrorInput,
    storeFactory: StoreFactory
) : ErrorSheetStoreContract,
    Store<ErrorSheetIntent, ErrorSheetState, StoresIntent> by storeFactory.create(
        name = "loyal_card_create_error_bottom_sheet_store",
        initialState = ErrorSheetState(payload.errorState()),
        executorFactory = {
            executor
        }
    )
