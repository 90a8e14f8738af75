/*
 * Wraps a card-creation phone effect in a StateSource whose state is the router configuration to
 * open. It can be a contact-support overlay carrying the effect's message, a web-page overlay
 * carrying its page tag, or the dismiss configuration for NavigateBack. Every other effect maps to
 * null.
 */
@file:JvmName("NodeMapper")

package mapping3

import app.contactsupport.PhoneInputRouter
import app.phoneverify.CardCreatePhoneEffect
import state.StateSource

/**
 * Maps a [CardCreatePhoneEffect] into a [PhoneInputRouter.Configuration2].
 * Effects without a matching configuration map to null.
 */
internal fun CardCreatePhoneEffect.adapt(): StateSource =
    object : StateSource {
        // this@adapt is the effect receiver, not the anonymous object, and it is re-read on every
        // access.
        override val state: PhoneInputRouter.Configuration2? get() =
            when (val effect = this@adapt) {
                is CardCreatePhoneEffect.OpenContactSupportOverlay ->
                    PhoneInputRouter.Configuration2.ContactSupportOverlayConfiguration(effect.message)

                is CardCreatePhoneEffect.OpenWebPageOverlay ->
                    PhoneInputRouter.Configuration2.WebPageOverlayConfiguration(effect.webPageTag)

                is CardCreatePhoneEffect.NavigateBack ->
                    PhoneInputRouter.Configuration2.DismissConfiguration

                else -> null
            }
    }
