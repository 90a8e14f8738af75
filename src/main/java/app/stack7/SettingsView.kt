/*
 * Declares the settings menu contract: view callbacks, overlay and state Values, the children an
 * overlay can show, and the events sent outward. Each Child carries the component it shows in rib.
 * EmptyEvent carries nothing, while the other events name a card by its number.
 */
package app.stack7

import app.cache.Connectable
import app.card3.CardComponent
import app.data.type.CardType
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent
import state.StateHolder
import topup.PaymentScreen

interface SettingsView : LifecycleComponent, Connectable {

    fun onBack()

    fun onDismiss()

    fun setLoading(visible: Boolean)

    fun showCardType(display: Int)

    fun onEditClick()

    fun onDeleteClick()

    fun onChangeStatusClick()

    fun onCancel()

    val overlayState: Value<*>

    val state: Value<*>

    fun updateTitle(title: String)

    fun onClose()

    fun onRefresh()

    /**
     * rib defaults to null. DeleteCardChild and ChangeStatusChild override it with a non-null,
     * narrower type.
     */
    sealed class Child constructor(open val rib: LifecycleComponent? = null) {
        object NoneChild : Child()
        class DeleteCardChild(override val rib: CardComponent) : Child()
        class ChangeStatusChild(override val rib: PaymentScreen) : Child()
    }

    sealed interface Event : StateHolder {
        object EmptyEvent : Event
        class CardStatusEvent(val cardNumber: String) : Event
        class DeleteCardEvent(val cardNumber: String) : Event
        class CardDetailsEvent(val cardNumber: String, val phoneNumber: String, val type: CardType) : Event
        class ShowCardEvent(val cardNumber: String) : Event
    }
}
