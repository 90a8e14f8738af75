/*
 * Maps an add-card output to the component's input. Cancel gives an empty input, and Confirm
 * copies its card number, expiry, phone, title and selected flag into CardDetails. Other outputs
 * give null.
 */
package app.mapping.action

import app.bankcard.add.AddBankCardOutput
import app.navigation3.AddBankCardComponent
import state.StateSource

fun AddBankCardOutput.asEventMapper() = object : StateSource {
    override val state get() = when (val output = this@asEventMapper) {
        is AddBankCardOutput.Cancel -> AddBankCardComponent.Input.EmptyInput

        is AddBankCardOutput.Confirm -> AddBankCardComponent.Input.CardDetails(
            cardNumber = output.cardNumber,
            expirationDate = output.expirationDate,
            phoneNumber = output.phoneNumber,
            cardSaved = output.selected,
            title = output.title)

        else -> null
    }
}
