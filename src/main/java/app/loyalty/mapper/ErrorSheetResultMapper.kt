package app.loyalty.mapper

import app.loyalty.errorsheet.StoresIntent
import cardpending.component.LoyaltyCardCreateErrorComponent

/** What the error sheet's store label tells the sheet's parent. */
class ErrorSheetResult(val output: LoyaltyCardCreateErrorComponent.Output)

fun StoresIntent.toResult(): ErrorSheetResult = ErrorSheetResult(
    when (this) {
        StoresIntent.Dismiss -> LoyaltyCardCreateErrorComponent.Output.Dismissed
        StoresIntent.Retry -> LoyaltyCardCreateErrorComponent.Output.RetryRequested
    },
)
