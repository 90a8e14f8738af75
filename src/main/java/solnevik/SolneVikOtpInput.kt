package solnevik

import app.phoneotp.CardLinkParams
import app.phoneotp.PhoneOtpComponent as PhoneOtpView
import rib.RibHost as RibBuildContext

interface SolneVikOtpInput : SolneVikOtpInputDeps {
    fun phoneOtpView(): PhoneOtpView

    interface SolneVikOtpInputFactory {
        fun create(buildContext: RibBuildContext, solneVikOtpInputDeps: SolneVikOtpInputDeps, cardLinkParams: CardLinkParams): SolneVikOtpInput
    }

    companion object SolneVikOtpInputBuilder {
        /**
         * The OTP input depends on buildContext.model being CardLinkParams; the unchecked cast
         * throws for any other model.
         */
        fun create(buildContext: RibBuildContext, solneVikOtpInputDeps: SolneVikOtpInputDeps): SolneVikOtpInput {
            return DaggerSolneVikOtpInput.factory().create(buildContext, solneVikOtpInputDeps, buildContext.model as CardLinkParams)
        }
    }
}
