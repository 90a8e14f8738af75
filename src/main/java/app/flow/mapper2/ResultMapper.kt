/*
 * Turns a phone-input effect into a router configuration. Opening a web page carries its tag,
 * going back selects Default, and any other effect maps to null.
 */
package app.flow.mapper2

import app.melnevex.phone.PhoneInputEffect
import app.telvazo.stack.SelrirenRouter
import mapping.Mapping

fun PhoneInputEffect.toResult(): Mapping<SelrirenRouter.Configuration?> = object : Mapping<SelrirenRouter.Configuration?> {
    override fun map(): SelrirenRouter.Configuration? = when (val effect = this@toResult) {
        is PhoneInputEffect.OpenWebPageEffect -> SelrirenRouter.Configuration.WebPage(effect.webPageTag)
        is PhoneInputEffect.NavigateBackEffect -> SelrirenRouter.Configuration.Default
        else -> null
    }
}
