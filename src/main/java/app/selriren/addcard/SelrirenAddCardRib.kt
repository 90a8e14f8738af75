package app.selriren.addcard

import app.cache.Connectable
import app.phone.flow.PhoneFlow
import app.selriren.addcard2.MelneVexCardIntroState
import app.webpage2.ComponentScope
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent
import state.StateHolder

/**
 * The pay card intro as its view and its parent see it: the screen's buttons and dims, its state,
 * the consent overlay for an existing card ([routerState]) and the web page overlay
 * ([secondaryState]); its outputs ([SelrirenAddCardEvent]) go to its connector.
 */
interface SelrirenAddCardRib : LifecycleComponent, Connectable {

    val state: Value<MelneVexCardIntroState>

    val routerState: Value<ChildStack<*, SelrirenAddCardChild>>

    val secondaryState: Value<ChildStack<*, SelrirenAddCardRouteChild>>

    fun onCardAdded()

    fun onSubmitClicked()

    fun onPhoneNumberChanged()

    fun onCloseSecondaryOverlay()

    fun onCloseOverlay()

    fun onResume()

    sealed class SelrirenAddCardChild(open val rib: LifecycleComponent? = null) {
        object NoCardChild : SelrirenAddCardChild()

        class ExistingCardChild(override val rib: PhoneFlow) : SelrirenAddCardChild()
    }

    sealed class SelrirenAddCardRouteChild(open val rib: LifecycleComponent? = null) {
        object SelrirenNoopRouteChild : SelrirenAddCardRouteChild()

        class SelrirenBuildRouteChild(override val rib: ComponentScope) : SelrirenAddCardRouteChild()
    }

    sealed interface SelrirenAddCardEvent : StateHolder {
        object PhoneNumberRequestedEvent : SelrirenAddCardEvent

        object CardAddedEvent : SelrirenAddCardEvent

        class PhoneNumberEntered(val phoneNumber: String) : SelrirenAddCardEvent
    }
}
