/*
 * Declares the contract for a card and phone entry component: UI callbacks, a loading switch, a
 * Router-typed state and two sealed families of StateHolder messages. Intent2 values are the
 * inputs: InputPresenter casts each connector input to Intent2 before converting it, and
 * CardValidator builds them for its checks. Output lists what the component can report outward,
 * carrying card or phone text, a loading flag, or nothing.
 */
package app.cardinput

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import state.StateHolder
import router.Router

interface InputComponent : LifecycleComponent, Connectable{
    fun onScanCardClicked()
    fun onRetryClicked()
    fun onDismissClicked()
    fun onCardNumberSubmitted(cardNumber: String)
    fun onCardNumberChanged(cardNumber: String)
    fun onPhoneNumberEntered(phoneNumber: String)
    fun onIndexSelected(index: Int)
    fun onPhoneNumberSubmitted(phoneNumber: String)
    fun onCloseClicked()
    fun onPhoneNumberCleared(phoneNumber: String)
    fun onBackPressed()
    fun onResetClicked()
    fun onBackClicked()
    fun onCardNumberScanned(cardNumber: String)
    fun onCardNumberCleared(cardNumber: String)
    fun onCancelClicked()
    fun setLoading(loading: Boolean)

    /**
     * Typed as Router; InputPresenter fills it from its store and observes it for SelriNorState
     * changes.
     */
    val state: Router
    /**
     * Sealed, so a when over Output must cover every listed case. The data cases carry the raw
     * text exactly as given.
     */
    sealed interface Output : StateHolder {
        class ValidateCardNumberOutput(val cardNumber: String) : Output
        class ConfirmCardNumberOutput(val cardNumber: String) : Output
        class ShowCardNumberOutput(val cardNumber: String) : Output
        class OpenCardScanOutput(val cardNumber: String) : Output
        class PhoneNumberSentOutput(val phoneNumber: String) : Output
        class PhoneNumberConfirmedOutput(val phoneNumber: String) : Output
        class PhoneNumberRejectedOutput(val phoneNumber: String) : Output
        object CompletedOutput : Output
        object CancelledOutput : Output
        object RetryOutput : Output
        object DismissOutput : Output
        object BackOutput : Output
        object FinishOutput : Output
        class SetLoadingOutput(val enabled: Boolean) : Output
        /**
         * The one open case: being abstract, it lets subclasses declared elsewhere still count as
         * Output values.
         */
        abstract class BaseOutput : Output
    }

    /**
     * InputPresenter casts every value arriving from the connector to this type, so any other type
     * arriving there fails with a ClassCastException.
     */
    sealed interface Intent2 : StateHolder {
        class CardNumberChanged(val cardNumber: String) : Intent2
        class CardNumberFocused(val cardNumber: String) : Intent2
        class CardNumberSubmitted(val cardNumber: String) : Intent2
        class CardNumberScanned(val cardNumber: String) : Intent2
        /**
         * Objects hold no data, so each of these intents is a single shared instance.
         */
        object BackIntent : Intent2
        object CloseIntent : Intent2
        object ConfirmIntent : Intent2
        class PhoneNumberChanged(val phoneNumber: String) : Intent2
    }
}
