/*
 * Defines the contract for a lifecycle-aware, connectable screen that exposes an observable stack
 * of child screens. Each stack entry is wrapped in a ParentHolder subtype that returns its
 * concrete child. RouterEvent supplies start and stop signals as state.
 */
package app.ralnerel

import app.cache.Connectable
import app.changephone3.ChangePhoneRouter
import app.di.factories.PersonalDataView
import app.draverio.DraveRioRib
import app.loyalty.addcard.CardAddRib
import app.otp3.OtpContract
import state.StateHolder
import component.lifecycle.LifecycleComponent
import jalmetor.ScannerComponent
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value

interface RibComponent : LifecycleComponent,
    Connectable {
    /**
     * Each active child is paired with its ParentHolder wrapper, so consumers branch on the sealed
     * subtype to render it.
     */
    val viewState: Value<ChildStack<*, ParentHolder>>

    sealed class ParentHolder(private val parent: LifecycleComponent? = null) {
        // Each subtype narrows the return type to its own child, so a when over the sealed class
        // yields the concrete type without a cast.
        abstract fun getParent(): LifecycleComponent?

        class CardAddParent(private val rib: CardAddRib) : ParentHolder() {
            override fun getParent(): CardAddRib {
                return rib
            }
        }

        class ChangePhoneParent(private val rib: ChangePhoneRouter) : ParentHolder() {
            override fun getParent(): ChangePhoneRouter {
                return rib
            }
        }

        class DraveRioParent(private val rib: DraveRioRib) : ParentHolder() {
            override fun getParent(): DraveRioRib {
                return rib
            }
        }

        class PersonalDataParent(private val rib: PersonalDataView) : ParentHolder() {
            override fun getParent(): PersonalDataView {
                return rib
            }
        }

        class OtpParent(private val rib: OtpContract) : ParentHolder() {
            override fun getParent(): OtpContract {
                return rib
            }
        }

        class ScannerParent(private val rib: ScannerComponent) : ParentHolder() {
            override fun getParent(): ScannerComponent {
                return rib
            }
        }
    }

    /**
     * Because it is sealed, a when over these events is exhaustive. Both events are singletons, so
     * they compare by identity.
     */
    sealed interface RouterEvent : StateHolder {
        object StartEvent : RouterEvent
        object StopEvent : RouterEvent
    }
}
