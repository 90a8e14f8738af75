/*
 * Declares a component exposing the phone OTP view, built through a Dagger factory that receives
 * the host's model as CardLinkParams.
 */
package solnevik

import app.phoneotp.CardLinkParams
import app.phoneotp.PhoneOtpComponent
import rib.RibHost

interface SolneVikOtpInput : SolneVikOtpInputDeps {
    fun phoneOtpView(): PhoneOtpComponent

    interface SolneVikOtpInputFactory {
        fun create(buildContext: RibHost, solneVikOtpInputDeps: SolneVikOtpInputDeps, cardLinkParams: CardLinkParams): SolneVikOtpInput
    }

    companion object SolneVikOtpInputBuilder {
        fun create(buildContext: RibHost, solneVikOtpInputDeps: SolneVikOtpInputDeps): SolneVikOtpInput {
            // A host model that is not CardLinkParams throws ClassCastException here, before the
            // factory runs.
            return DaggerSolneVikOtpInput.factory().create(buildContext, solneVikOtpInputDeps, buildContext.model as CardLinkParams)
        }
    }
}
