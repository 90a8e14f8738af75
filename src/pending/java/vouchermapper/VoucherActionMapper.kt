/*
 * Turns an accepted payment action into a StateSource whose get returns the payment description
 * component's Open child.
 */
package vouchermapper

import nodes.PaymentDescriptionComponent
import payment2.PaymentAction
import state.StateSource

fun PaymentAction.toVoucherAction(): StateSource =
    object : StateSource {
        override fun get(): Any? =
            when (this@toVoucherAction) {
                is PaymentAction.Accepted -> PaymentDescriptionComponent.Child.Open
            }
    }
