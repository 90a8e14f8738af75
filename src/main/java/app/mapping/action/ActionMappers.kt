/*
 * Wraps an add-card output in a StateSource whose state is the router configuration it maps to.
 * Dismiss, Finish and WebPage each map to a config, and any other output maps to null.
 */
package app.mapping.action

import app.bankcard.add.AddBankCardOutput
import app.navigation3.AddBankCardRouter
import state.StateSource
import webpage.tag.WebPageTag

fun AddBankCardOutput.asActionMapper() = object : StateSource {
    override val state get() = when (this@asActionMapper) {
        is AddBankCardOutput.Dismiss -> AddBankCardRouter.Configuration.EmptyConfig

        is AddBankCardOutput.Finish -> AddBankCardRouter.Configuration.ErrorConfig

        is AddBankCardOutput.WebPage -> AddBankCardRouter.Configuration.WebPageConfig(webPageTag = WebPageTag(webPageTag))

        else -> null
    }
}
