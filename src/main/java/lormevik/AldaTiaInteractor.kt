/*
 * Declares what the recovery screen's component exposes: a stack of child screens, an opaque state
 * value and the user-event callbacks. AldaTiaChild is the set of child kinds that stack can hold.
 * RibChild and ContactSupportChild each carry a component, and EmptyChild carries none. OtpAction
 * lists three state-holding actions.
 */
package lormevik

import app.cache.Connectable
import recovery2.CardLimitComponent
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import app.message.CallRib
import ui.model.CardItemRenderer
import component.lifecycle.LifecycleComponent
import state.StateHolder

interface AldaTiaInteractor : LifecycleComponent, Connectable {
    val cards: Value<ChildStack<*, AldaTiaChild>>
    val state: Value<*>

    fun onBackClicked()
    fun onCardLimitClicked()
    fun onContactSupportClicked()
    fun onCardSelected(card: CardItemRenderer)

    /**
     * The rib defaults to null, so EmptyChild reports no component while the other two subclasses
     * override it with a non-null one.
     */
    sealed class AldaTiaChild(open val rib: LifecycleComponent? = null) {

        class RibChild(override val rib: CardLimitComponent) : AldaTiaChild()
        class ContactSupportChild(override val rib: CallRib) : AldaTiaChild()
        object EmptyChild : AldaTiaChild()
    }

    sealed interface OtpAction : StateHolder {
        object Close : OtpAction
        object Next : OtpAction
        object Retry : OtpAction
    }
}
