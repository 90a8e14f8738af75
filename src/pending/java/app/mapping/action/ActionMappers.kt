package app.mapping.action

import app.bankcard.add.AddBankCardOutput
import app.navigation3.AddBankCardRouter
import state.StateSource

fun AddBankCardOutput.asActionMapper() = object : StateSource {
    // Outputs other than Dismiss, Finish and WebPage map to null, so nothing is produced.
    override val state get() = when (this@asActionMapper) {
        is AddBankCardOutput.Dismiss -> AddBankCardRouter.Configuration.Empty

        is AddBankCardOutput.Finish -> AddBankCardRouter.Configuration.Error

        is AddBankCardOutput.WebPage -> AddBankCardRouter.Configuration.WebPage(web = webPageTag)

        else -> null
    }
}
