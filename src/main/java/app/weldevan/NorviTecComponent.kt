/*
 * Declares the contract of the card feature's root component: an observable navigation stack of
 * Child entries, each wrapping one screen component, plus ChildConfig state holders.
 * NorviTecRouter builds the Child values, and NorviTecNode implements this interface by taking
 * state from its router.
 */
package app.weldevan

import app.cache.Connectable
import app.phoneotp.PhoneOtpComponent
import changephone2.ChangePhoneComponent
import component.lifecycle.LifecycleComponent
import state.StateHolder
import app.stack7.SettingsView
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value

/**
 * Main interface for the loyal card feature.
 */
interface NorviTecComponent : LifecycleComponent, Connectable {

    /**
     * Navigation state of the loyal card router.
     */
    val state: Value<ChildStack<*, Child>>

    /**
     * Outputs emitted to the connector.
     */
    sealed interface ChildConfig : StateHolder {
        object IdleConfig : ChildConfig

        // Like the other configs, it carries only a cardNumber string.
        class PhoneNumberConfig(val cardNumber : String): ChildConfig
        class CardNumberConfig(val cardNumber : String): ChildConfig
    }

    /**
     * Child components for the navigation stack.
     */
    sealed class Child(private val defaultComponent: LifecycleComponent? = null) {
        /**
         * Each subclass narrows this to its concrete screen type, so code holding a specific Child
         * gets that component without casting.
         */
        abstract val component: LifecycleComponent

       class PhoneNumberChild(
            private val rib: ChangePhoneComponent
        ) : Child() {
            override val component: ChangePhoneComponent
                get() = rib
        }

        /**
         * NorviTecRouter creates this for a FullConfig.
         */
        class CardStatusChild(
            private val rib: PhoneOtpComponent
        ) : Child() {
            override val component: PhoneOtpComponent
                get() = rib
        }

        class SettingsMenuChild(
            private val rib: SettingsView
        ) : Child() {
            override val component: SettingsView
                get() = rib
        }
    }
}
