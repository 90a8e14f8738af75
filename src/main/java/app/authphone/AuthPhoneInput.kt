/*
 * Declares the contract between the phone-input form and its host: store state and router state
 * exposed as Values, the actions the view calls, an event carrying an entered number, and the
 * children the router can show over the form, each Target wrapping the component it displays.
 */
package app.authphone

import app.cache.Connectable
import app.history3.PresenterView
import app.webpage2.ComponentScope
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent
import state.StateHolder
import promotion.details.locale.LocalePromotionDetailsView

interface AuthPhoneInput : LifecycleComponent, Connectable {

    val state: Value<*>
    val routerState: Value<*>

    fun submitPhoneNumber(countryCode: String?)

    fun openLanguageSelection()
    fun openChangePhoneNumber()

    fun goBack()

    /** Closes the child shown over the form (dim tap or collapse), back to the empty one. */
    fun onCloseOverlay()
    fun openWebPage(tag: String)

    sealed interface Event : StateHolder {
        class PhoneNumberEntered(val phoneNumber: String) : Event
    }

    /**
     * rib defaults to null, and only EmptyTarget keeps that null; every other subclass overrides
     * it with the child component it holds.
     */
    sealed class Target(open val rib: LifecycleComponent? = null) {
        class LanguageSelectionTarget(
            override val rib: LocalePromotionDetailsView
        ) : Target()

        class ChangePhoneNumberTarget(
            override val rib: PresenterView
        ) : Target()

        class WebPageTarget(override val rib: ComponentScope) : Target()
        /**
         * Built by the router for its initial configuration, so nothing is shown over the form.
         */
        object EmptyTarget : Target()
    }
}
