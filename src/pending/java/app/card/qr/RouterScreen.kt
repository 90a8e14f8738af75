package app.card.qr

import app.cardentry.ScreenContract
import app.cache.Connectable
import app.pages.Screen
import app.lottery.LotteryResults
import recovery2.CardLimitComponent
import component.lifecycle.LifecycleComponent
import fourth.FourthRib
import home.HomeComponent
import lottery.LotteryView
import profile.ProfileComponent
import router.Router
import settings.SettingsComponent
import state.StateHolder
import wallet.WalletComponent

/**
 * Exposes three overlay routers plus a store-backed state router, and click callbacks that the
 * presenter turns into store intents.
 */
public interface RouterScreen : LifecycleComponent, Connectable {
  public val primaryState: Router

  public val secondaryState: Router

  public val tertiaryState: Router

  public val state: Router

  public fun onSearchClick()

  public fun onCancelClick()

  public fun onSettingsClick()

  public fun onHelpClick()

  public fun onLogoutClick()

  public fun onRefreshClick()

  public fun onDoneClick()

  /**
   * Object members are singletons and compare by identity, so one instance serves every dispatch.
   */
  sealed interface RouterEvents : StateHolder {
    object EventBack : RouterEvents

    object EventClose : RouterEvents

    object EventOpen : RouterEvents

    // This is the only event with data, so each call needs its own instance.
    class EventCall(val phoneNumber: String) : RouterEvents

    object EventRefresh : RouterEvents

    object EventDismiss : RouterEvents

    object EventReset : RouterEvents
  }

  /**
   * Each config holds the child component it shows; NoneConfig leaves rib null, so callers must
   * allow for no child.
   */
  sealed class ChildConfig(open val rib: LifecycleComponent? = null) {
    object NoneConfig : ChildConfig()

    class LegacyRibConfig(override val rib: ScreenContract) : ChildConfig()

    class AuthRibConfig(override val rib: LotteryView) : ChildConfig()

    class SecondRibConfig(override val rib: LotteryResults) : ChildConfig()

    class ThirdRibConfig(override val rib: Screen) : ChildConfig()

    class FourthRibConfig(override val rib: FourthRib) : ChildConfig()
  }

  /**
   * NoneChild has a null rib; the other children always carry one.
   */
  sealed class ChildConfigB(open val rib: LifecycleComponent? = null) {
    class HomeChild(override val rib: HomeComponent) : ChildConfigB()

    class ProfileChild(override val rib: ProfileComponent) : ChildConfigB()

    class AuthChild(override val rib: CardLimitComponent) : ChildConfigB()

    class WalletChild(override val rib: WalletComponent) : ChildConfigB()

    object NoneChild: ChildConfigB()
  }

  /**
   * EmptyChild has a null rib.
   */
  sealed class ChildConfigC(open val rib: LifecycleComponent? = null) {
    class SettingsChild(override val rib: SettingsComponent) : ChildConfigC()

    object EmptyChild: ChildConfigC()
  }

  interface RouterActions : StateHolder {
    object ActionClose : RouterActions

    object ActionOpen : RouterActions

    object ActionBack : RouterActions

    object ActionNone : RouterActions
  }
}
