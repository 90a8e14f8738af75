/*
 * Declares the voucher rib's contract: a lifecycle component exposing a child stack keyed by
 * router configurations, where each child wraps one screen type.
 */
package app.vouchers

import app.cache.Connectable
import app.cards3.ScreenComponent
import app.vouchers.VoucherRouter.VoucherRouterConfiguration
import component.lifecycle.LifecycleComponent
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import presenter.Screen
import ui.coupon.CouponRib
import state.StateHolder

interface VoucherRib : LifecycleComponent, Connectable {
  val state : Value<ChildStack<VoucherRouterConfiguration, VoucherChild>>

  /**
   * Each child narrows the abstract state to the concrete component it wraps, so consumers can
   * match on the child class to get a typed screen.
   */
  sealed class VoucherChild {
    abstract val state : LifecycleComponent

    class QrRibChild(private val rib: ScreenComponent) : VoucherChild() {
      override val state : ScreenComponent
        get() = rib
    }

    class OverviewRibChild(private val rib: Screen) : VoucherChild() {
      override val state : Screen
        get() = rib
    }

    class DetailsQrRibChild(private val rib: CouponRib) : VoucherChild() {
      override val state : CouponRib
        get() = rib
    }
  }

  sealed interface VoucherRouteConfig : StateHolder {
    object NoneConfiguration: VoucherRouteConfig
  }
}
