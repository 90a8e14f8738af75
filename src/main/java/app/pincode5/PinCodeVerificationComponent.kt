package app.pincode5

import app.base.PluginComponent
import app.logout.LogoutDependencies as LogoutDeps
import app.pincode.PinCodeComponent as PinCodeVerificationRouter
import rib.RibHost as BuildContext

/**
 * It also implements LogoutDeps, so the same component can be handed on as logout dependencies
 * without a separate adapter.
 */
interface PinCodeVerificationComponent : LogoutDeps, PinCodeVerificationDeps {

    fun router(): PinCodeVerificationRouter

    interface Builder {

        fun build(
            buildContext: BuildContext,
            deps: PinCodeVerificationDeps,
        ): PinCodeVerificationComponent
    }

    /**
     * Being a Set, duplicate entries collapse, and any element type is accepted.
     */
    val pinCodes: Set<PluginComponent>

    companion object {

        /**
         * Creates a new PinCodeVerificationComponent instance.
         *
         * @param buildContext BuildContext
         * @param pinCodeVerificationDeps Dependencies of PinCodeVerificationComponent (see [PinCodeVerificationDeps])
         * @return New instance of PinCodeVerificationComponent.
         */
        fun create(
            buildContext: BuildContext,
            pinCodeVerificationDeps: PinCodeVerificationDeps,
        ): PinCodeVerificationComponent =
            PinCodeVerificationFactory.get().build(
                buildContext = buildContext,
                deps = pinCodeVerificationDeps,
            )
    }
}
