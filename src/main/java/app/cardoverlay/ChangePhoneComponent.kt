package app.cardoverlay

import app.cache.Connectable
import state.StateHolder
import app.webpage2.ComponentScope
import component.lifecycle.LifecycleComponent
import router.Router
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value

interface ChangePhoneComponent : LifecycleComponent, Connectable {
    /** ChangePhone routing key. */
    interface ChangePhoneKey : StateHolder {
        /**
         * Single stateless key; being an object, every reference is the same instance.
         */
        object Default : ChangePhoneKey
    }

    /** Overlay router for dialogs or child content. */
    val overlay: Value<ChildStack<*, ChildConfig>>

    /** State of the change phone flow. */
    val state: Router

    /** Navigates back to the previous screen. */
    fun goBack()

    /** Opens a document page inside change phone flow. */
    fun openWebPage(tag: String)

    /** Sends the phone number again. */
    fun onRetry()

    /** Closes the change phone flow overlay. */
    fun onClose()

    /** Submits a new phone number. */
    fun submitPhoneNumber(phoneNumber: String)

    /**
     * Base child configuration for change phone external components.
     */
    sealed class ChildConfig(open val component: LifecycleComponent? = null) {

        /**
         * An empty child with no overlay hosted.
         *
         * Use this when the change phone flow has no external content to display.
         */
        object EmptyChild : ChildConfig()

        /**
         * A child configuration that hosts a RIB component.
         *
         * Use this when the change phone feature embeds a nested RIB-based component.
         *
         * @param rib The RIB component to host.
         */
        class RibChild(rib: ComponentScope) : ChildConfig() {
            /**
             * Overrides the open property, so reads return rib even though the superclass was
             * built with the default null.
             */
            override val component: ComponentScope = rib
        }
    }
}
