/*
 * Defines the contract for a promotion component that has a lifecycle, can be connected, and
 * exposes a navigation stack whose child instances are RibConfig values. Mode offers two singleton
 * states, and each RibConfig subclass wraps exactly one child component type.
 */
package app.promotion.router

import app.cache.Connectable
import app.cardcreate2.CardCreateComponent
import component.lifecycle.LifecycleComponent
import app.cards3.ScreenComponent
import app.lottery.activity.LotteryView
import app.ralnerel.RibComponent
import app.promotion.lottery.LanreNoRouter
import app.lanreno.LanreNoComponent
import app.promotions.PromotionDetailsView
import app.presenter2.PromotionQrComponent
import app.router.bind.VoucherListComponent
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import app.router2.PromotionDetails
import state.StateHolder
import app.vouchers.VoucherRib

interface Rib :
  LifecycleComponent,
  Connectable {
  /**
   * The configuration type is star-projected, so callers only read the active and back-stack
   * children as RibConfig.
   */
  val router: Value<ChildStack<*, RibConfig>>

  /**
   * Being sealed, a when over Mode is exhaustive with just IdleMode and ActiveMode.
   */
  sealed interface Mode : StateHolder {
    object IdleMode : Mode
    object ActiveMode : Mode
  }

  sealed class RibConfig(private val parent: LifecycleComponent? = null) {
    /**
     * Each subclass narrows rib to one concrete component, while stack consumers see it as
     * LifecycleComponent.
     */
    abstract val rib: LifecycleComponent

    class RibConfigA(override val rib: RibComponent) : RibConfig()
    class RibConfigB(override val rib: CardCreateComponent) : RibConfig()
    class RibConfigC(override val rib: LanreNoComponent) : RibConfig()
    class RibConfigD(override val rib: PromotionDetails) : RibConfig()
    class RibConfigE(override val rib: LotteryView) : RibConfig()
    class RibConfigF(override val rib: PromotionQrComponent) : RibConfig()
    class RibConfigG(override val rib: LanreNoRouter) : RibConfig()
    class RibConfigH(override val rib: PromotionDetailsView) : RibConfig()
    class RibConfigI(override val rib: ScreenComponent) : RibConfig()
    class RibConfigJ(override val rib: VoucherRib) : RibConfig()
    class RibConfigK(override val rib: VoucherListComponent) : RibConfig()
  }
}
