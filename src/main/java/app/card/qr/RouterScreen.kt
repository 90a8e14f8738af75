/*
 * Declares the contract of the QR card router screen: three observable child stacks, a Router
 * state, click handlers, and sealed configurations naming the child component each stack slot
 * holds. Each configuration family carries an optional rib typed as LifecycleComponent. It
 * defaults to null, which the empty variants keep. RouterEvents and RouterActions group marker
 * objects that implement StateHolder.
 */
package app.card.qr

import app.cardentry.ScreenContract
import app.cache.Connectable
import app.pages.Screen
import app.lottery.LotteryInteractorContract
import recovery2.CardLimitComponent
import component.lifecycle.LifecycleComponent
import fourth.FourthRib
import app.paymentflow.PaymentView
import lottery.LotteryView
import feature.screen.ScreenContract as AddBankCardContract
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import router.Router
import app.webpage2.ComponentScope
import state.StateHolder
import app.phone.flow.PhoneFlow

public interface RouterScreen : LifecycleComponent, Connectable {
  /**
   * ChildStack from Decompose; the active child's ChildConfig names the component shown in the
   * primary overlay.
   */
  public val primaryState: Value<ChildStack<*, ChildConfig>>

  public val secondaryState: Value<ChildStack<*, ChildConfigB>>

  public val tertiaryState: Value<ChildStack<*, ChildConfigC>>

  public val state: Router

  public fun onSearchClick()

  public fun onCancelClick()

  public fun onSettingsClick()

  public fun onHelpClick()

  public fun onLogoutClick()

  public fun onRefreshClick()

  public fun onDoneClick()

  sealed interface RouterEvents : StateHolder {
    object EventBack : RouterEvents

    object EventClose : RouterEvents

    object EventOpen : RouterEvents

    // EventCall is the only event carrying data, the phone number as a plain string.
    class EventCall(val phoneNumber: String) : RouterEvents

    object EventRefresh : RouterEvents

    object EventDismiss : RouterEvents

    object EventReset : RouterEvents
  }

  /**
   * NoneConfig keeps rib null; every other variant overrides it with a non-null component of a
   * narrower type.
   */
  sealed class ChildConfig(open val rib: LifecycleComponent? = null) {
    object NoneConfig : ChildConfig()

    class LegacyRibConfig(override val rib: ScreenContract) : ChildConfig()

    class AuthRibConfig(override val rib: LotteryView) : ChildConfig()

    class SecondRibConfig(override val rib: LotteryInteractorContract) : ChildConfig()

    class ThirdRibConfig(override val rib: Screen) : ChildConfig()

    class FourthRibConfig(override val rib: FourthRib) : ChildConfig()
  }

  /**
   * Configurations for the secondary stack; NoneChild is the only variant with a null rib.
   */
  sealed class ChildConfigB(open val rib: LifecycleComponent? = null) {
    class HomeChild(override val rib: PaymentView) : ChildConfigB()

    class ProfileChild(override val rib: AddBankCardContract) : ChildConfigB()

    class AuthChild(override val rib: CardLimitComponent) : ChildConfigB()

    class WalletChild(override val rib: PhoneFlow) : ChildConfigB()

    object NoneChild: ChildConfigB()
  }

  /**
   * Configurations for the tertiary stack: either a settings component scope or EmptyChild with a
   * null rib.
   */
  sealed class ChildConfigC(open val rib: LifecycleComponent? = null) {
    class SettingsChild(override val rib: ComponentScope) : ChildConfigC()

    object EmptyChild: ChildConfigC()
  }

  /**
   * Unlike RouterEvents, this interface is not sealed, so a when over it needs an else branch.
   */
  interface RouterActions : StateHolder {
    object ActionClose : RouterActions

    object ActionOpen : RouterActions

    object ActionBack : RouterActions

    object ActionNone : RouterActions
  }
}
