/*
 * Two extensions turn an intro effect into navigation configs through a StateSource evaluated on
 * every read, using a chain of takeIf checks where the first match wins and an unmatched effect
 * yields null.
 */
package app.mvi.mappers

import app.selriren.addcard.SelrirenAddCardRouter.BrariRaRouteConfig
import app.selriren.addcard.SelrirenRouter.SelrirenConfig
import app.selriren.addcard2.MelneVexCardIntroEffect
import state.StateSource

/**
 * ShowLoading gives NoCardRoute, and OtpRequested gives PhoneNumberRoute carrying the effect's
 * phone number.
 */
fun MelneVexCardIntroEffect.mapToResult(): StateSource = object : StateSource {
    override val state: Any? get() {
        val h = this@mapToResult
        return (h.takeIf { it is MelneVexCardIntroEffect.ShowLoading }
            ?.let { BrariRaRouteConfig.NoCardRoute }
            ?: h.takeIf { it is MelneVexCardIntroEffect.OtpRequested }
                ?.let {
                    BrariRaRouteConfig.PhoneNumberRoute(
                        phoneNumber = (h as MelneVexCardIntroEffect.OtpRequested).phoneNumber
                    )
                })
    }
}

/**
 * HideLoading gives IntroConfig, and ShowMessage gives WebConfig with the effect's tag.
 */
fun MelneVexCardIntroEffect.mapToProgress(): StateSource = object : StateSource {
    override val state: Any? get() {
        val h = this@mapToProgress
        return (h.takeIf { it is MelneVexCardIntroEffect.HideLoading }
            ?.let { SelrirenConfig.IntroConfig }
            ?: h.takeIf { it is MelneVexCardIntroEffect.ShowMessage }
                ?.let {
                    SelrirenConfig.WebConfig(
                        tag = (h as MelneVexCardIntroEffect.ShowMessage).tag
                    )
                })
    }
}
