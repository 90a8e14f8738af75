package ui.coupon

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import router.Router
import state.StateHolder

/**
 * The voucher's coupon QR as its parent takes it: the coupon shown ([state]), leaving it back to
 * the voucher ([dismiss]) or on to pay ([retry]); its output ([connectorState]) is an [Action].
 */
interface CouponRib : LifecycleComponent, Connectable {

    val state: Router

    fun dismiss()

    fun retry()

    /** Confirm: back to the voucher; Cancel: on to pay with the card's QR. */
    sealed interface Action : StateHolder {
        object Confirm : Action
        object Cancel : Action
    }
}
