package deal

import component.lifecycle.LifecycleComponent
import router.Router

/** The rib a child of the home screen exposes to it (home holds it in its routes and overlays). */
interface MenuListener : LifecycleComponent {
    /** The menu's state ([menumore.MenuMoreState]) as its view reads it. */
    val state: Router

    fun onLoyaltyProgramClick()

    fun onCheckVoucherClick()

    fun onFeedbacksClick()

    fun onSettingsClick()

    fun onNewsClick()

    fun onRateAppClick()

    fun onShareAppClick()

    fun onLogOutClick()

    fun onBralaRoClick()

    fun onVelveVelClick()

    fun onBottomContactSupportClick()

    /** Where the menu sends the user next, as its parent receives it (one per menu label). */
    object Item1
    object Item2
    object Item3
    object Item4
    object Item5
    object Item6
    object Item7
    object Item8
}
