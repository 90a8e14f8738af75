/*
 * Declares the voucher screen contract: a lifecycle component that exposes router state and four
 * click callbacks. It also defines the sealed set of actions it can produce: dismiss, show a named
 * code, or open a benefit parent.
 */
package app.voucher3

import app.benefits.BenefitsParent
import app.cache.Connectable
import router.Router
import state.StateHolder
import component.lifecycle.LifecycleComponent

interface VoucherScreen : LifecycleComponent, Connectable {

    /**
     * The interface is sealed, so a when over these actions must cover all three cases.
     */
    sealed interface VoucherAction : StateHolder {
        object DismissAction : VoucherAction

        class VoucherCodeAction(
            val voucherName: String,
            val voucherCode: String,
        ) : VoucherAction

        class BenefitParentAction(
            val parent: BenefitsParent
        ) : VoucherAction
    }

    val state: Router

    fun onHelpClick()

    fun onRetryClick()

    fun onCloseClick()

    fun onContinueClick()

}
