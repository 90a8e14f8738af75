/*
 * Defines a lifecycle-aware, connectable screen whose navigation is a Decompose child stack of
 * typed children. Each Child subclass wraps one kind of rib component and exposes it through
 * childRib, so consumers can handle the active child without knowing its concrete type.
 * Placeholder is a state holder with a single Instance.
 */
package app.cards3

import app.cache.Connectable
import app.card.qr.RouterScreen
import app.cardcreate2.CardCreateComponent
import app.ralnerel.RibComponent
import app.otp.AboutChildComponent
import app.router.BrariRaRib
import app.navigation3.AddBankCardComponent
import component.lifecycle.LifecycleComponent
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import settings.router.SettingsComponent
import state.StateHolder

interface ScreenComponent: LifecycleComponent, Connectable {

    /**
     * Observable stack; its configuration type is left open, and only the child type is fixed.
     */
    val router: Value<ChildStack<*, Child>>

    /**
     * parent defaults to null, and no subclass here passes one.
     */
    sealed class Child(val parent: LifecycleComponent? = null) {
        abstract val childRib: LifecycleComponent

        class FullscreenRib(val rib: SettingsComponent): Child() {
            override val childRib get() = rib
        }

        class PanelRib(val rib: RouterScreen): Child() {
            override val childRib get() = rib
        }

        class DetachedRib(val rib: RibComponent): Child() {
            override val childRib get() = rib
        }

        class OverlayRib(val rib: BrariRaRib): Child() {
            override val childRib get() = rib
        }

        class AttachedRib(val rib: AddBankCardComponent): Child() {
            override val childRib get() = rib
        }

        class SheetRib(val rib: CardCreateComponent): Child() {
            override val childRib get() = rib
        }

        class DialogRib(val rib: AboutChildComponent): Child() {
            override val childRib get() = rib
        }
    }

    sealed interface Placeholder: StateHolder {
        object Instance: Placeholder
    }
}
