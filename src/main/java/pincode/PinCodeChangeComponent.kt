package pincode

import rib.RibHost

/** The graph of the PIN change screen: its node over the PIN store. */
interface PinCodeChangeComponent : PinCodeChangeDeps {
    val node: PinCodeChangeView

    companion object {
        fun create(buildContext: RibHost, deps: PinCodeChangeDeps): PinCodeChangeComponent =
            DaggerPinCodeChangeComponent.factory().create(buildContext, deps)
    }

    interface Factory {
        fun create(buildContext: RibHost, deps: PinCodeChangeDeps): PinCodeChangeComponent
    }
}
