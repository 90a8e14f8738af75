/*
 * Defines the history screen's contract: a child stack whose children wrap either a phone-input
 * view or a calendar component. HistoryNode implements it and exposes the stack that HistoryRouter
 * builds.
 */
package app.router.component

import app.cache.Connectable
import app.loyalty.phone.PhoneInputView
import calendar.CalendarComponent
import component.lifecycle.LifecycleComponent
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import state.StateHolder

interface HistoryComponent: LifecycleComponent, Connectable {

    val childStack: Value<ChildStack<*, Child>>

    sealed interface Configuration : StateHolder {

        object EmptyConfiguration : Configuration

    }

    /**
     * Each subclass exposes its screen through the component override, typed to that screen so
     * callers need no cast.
     */
    sealed class Child(private val rib: LifecycleComponent? = null) {

        abstract val component: LifecycleComponent

        class SelriRenChild(rib: PhoneInputView) : Child() {

            override val component: PhoneInputView = rib

        }

        class CalendarChild(rib: CalendarComponent) : Child() {

            override val component: CalendarComponent = rib

        }

    }

}
