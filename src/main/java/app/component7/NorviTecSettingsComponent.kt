/*
 * Declares the dependency graph for a settings screen, combining the dependency interfaces of
 * several features with a router and a set of extra dependencies. The companion create takes the
 * card number from the host's model and hands it to the builder's factory with the core
 * dependencies.
 */
package app.component7

import app.weldevan.CardNumber
import app.weldevan.NorviTecComponent
import phonenumber.ChangePhoneNumberDeps
import solnevik.SolneVikOtpInputDeps
import melritix.NorviTecSettingsMenuDeps
import rib.RibHost

interface NorviTecSettingsComponent :
    SolneVikOtpInputDeps,
    ChangePhoneNumberDeps,
    CoreDependencies,
    NorviTecSettingsMenuDeps {

    val router: NorviTecComponent
    val dependencies: Set<@JvmSuppressWildcards Any>

    interface Factory {

        fun create(
            buildContext: RibHost,
            norviTecSettingsDeps: CoreDependencies,
            cardNumber: CardNumber
        ): NorviTecSettingsComponent
    }

    companion object {
        /**
         * The cast throws ClassCastException when buildContext.model is not a CardNumber, so
         * callers must only use this overload for hosts whose model is a card number.
         */
        fun create(
            buildContext: RibHost,
            norviTecSettingsDeps: CoreDependencies
        ): NorviTecSettingsComponent =
            ComponentFactory.builder().create(
                buildContext = buildContext,
                norviTecSettingsDeps = norviTecSettingsDeps,
                cardNumber = buildContext.model as CardNumber
            )
    }
}
