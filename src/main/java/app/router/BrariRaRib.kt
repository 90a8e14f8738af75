/*
 * Defines the flow's root contract: a Connectable lifecycle component that exposes a child stack
 * of PluginChild entries. Each subtype wraps one concrete component as its LifecycleComponent
 * plugin.
 */
package app.router

import app.telvazo.stack.PhoneInputComponent
import app.otp.AboutChildComponent
import app.selriren.addcard.SelrirenAddCardRib
import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import state.StateHolder
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value

interface BrariRaRib : Connectable, LifecycleComponent {

    val router: Value<ChildStack<*, PluginChild>>

    sealed class PluginChild(private val defaultPlugin: LifecycleComponent? = null) {

        abstract val plugin: LifecycleComponent

        class IntroPlugin(override val plugin: SelrirenAddCardRib) : PluginChild()

        class OtpPlugin(override val plugin: AboutChildComponent) : PluginChild()

        class PhonePlugin(override val plugin: PhoneInputComponent) : PluginChild()
    }

    /**
     * Both events are data-free singleton objects that implement StateHolder.
     */
    sealed interface BrariRaEvent : StateHolder {

        object CancelUnit : BrariRaEvent

        object ProceedUnit : BrariRaEvent

    }
}
