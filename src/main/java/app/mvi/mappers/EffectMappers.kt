/*
 * Wraps an intro effect in a StateSource whose state is worked out again on every read: Reset,
 * ShowError and CardExists each become an add-card event, and any other effect yields null.
 */
package app.mvi.mappers

import app.selriren.addcard.SelrirenAddCardRib.SelrirenAddCardEvent
import app.selriren.addcard2.MelneVexCardIntroEffect
import state.StateSource

fun MelneVexCardIntroEffect.mapEffect(): StateSource = object : StateSource {
    override val state: Any? get() {
        val h = this@mapEffect
        return (h.takeIf { it is MelneVexCardIntroEffect.Reset }
            ?.let { SelrirenAddCardEvent.PhoneNumberRequestedEvent }
            ?: h.takeIf { it is MelneVexCardIntroEffect.ShowError }
                ?.let { SelrirenAddCardEvent.CardAddedEvent }
            ?: h.takeIf { it is MelneVexCardIntroEffect.CardExists }
                ?.let {
                    // The cast runs only after takeIf has matched CardExists.
                    SelrirenAddCardEvent.PhoneNumberEntered(
                        phoneNumber = (h as MelneVexCardIntroEffect.CardExists).phoneNumber
                    )
                })
    }
}
