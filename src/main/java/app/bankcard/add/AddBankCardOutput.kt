/*
 * Lists the outputs the input store can publish, each a StateHolder: Confirm carries the entered
 * card details, WebPage carries a tag, and the rest carry nothing.
 */
package app.bankcard.add

import state.StateHolder

interface AddBankCardOutput: StateHolder {
    class Confirm(
        val cardNumber: String,
        val expirationDate: String,
        val phoneNumber: String,
        val selected: Boolean,
        val title: String,
    ): AddBankCardOutput

    object Finish: AddBankCardOutput

    class WebPage(
        val webPageTag: String,
    ): AddBankCardOutput

    object Dismiss: AddBankCardOutput

    object Cancel: AddBankCardOutput
}
