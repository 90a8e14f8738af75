/*
 * Declares the promotion-details contract: an observable stack of children, where each child wraps
 * the component it shows. The router builds one child per configuration, and callers read the
 * current child from state.
 */
package app.router2

import app.cache.Connectable
import calendar.CalendarComponent
import cardlist.ui.PromotionDetailsRib
import component.lifecycle.LifecycleComponent
import state.StateHolder
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value

interface PromotionDetails : LifecycleComponent, Connectable {
    val state: Value<ChildStack<*, Child>>

    sealed class Child(private val parentComponent: LifecycleComponent? = null) {
        // Each subclass returns the component it was built with, so callers reach it without a
        // cast.
        abstract val parent: LifecycleComponent

        class CalendarChild(
            private val rib: CalendarComponent,
        ) : Child() {
            override val parent get() = rib
        }

        class AttemptsChild(
            private val rib: PromotionDetailsRib,
        ) : Child() {
            override val parent get() = rib
        }
    }

    sealed interface Configuration2 : StateHolder {
        object DefaultConfiguration : Configuration2
    }
}
