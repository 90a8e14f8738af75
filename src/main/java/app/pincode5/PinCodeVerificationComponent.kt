package app.pincode5

import app.base.PluginComponent
import app.logout.LogoutDependencies
import app.pincode.PinCodeComponent
import rib.RibHost

/**
 * It also implements LogoutDependencies, so the same component can be handed on as logout dependencies
 * without a separate adapter.
 */
interface PinCodeVerificationComponent : LogoutDependencies, PinCodeVerificationDeps {

    fun router(): PinCodeComponent

    interface Builder {

        fun build(
            buildContext: RibHost,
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
         * @param buildContext RibHost
         * @param pinCodeVerificationDeps Dependencies of PinCodeVerificationComponent (see [PinCodeVerificationDeps])
         * @return New instance of PinCodeVerificationComponent.
         */
        fun create(
            buildContext: RibHost,
            pinCodeVerificationDeps: PinCodeVerificationDeps,
        ): PinCodeVerificationComponent =
            PinCodeVerificationFactory.get().build(
                buildContext = buildContext,
                deps = pinCodeVerificationDeps,
            )
    }
}
