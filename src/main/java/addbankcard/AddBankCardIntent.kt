/*
 * Commands the add-card store accepts: go back, show a status event, close, or open a URL.
 */
package addbankcard

import status.ScreenEvent

sealed interface AddBankCardIntent {

    object Back : AddBankCardIntent

    class ShowStatus(val status: ScreenEvent) : AddBankCardIntent
    object Close : AddBankCardIntent
    class OpenUrl(val url: String) : AddBankCardIntent
}
