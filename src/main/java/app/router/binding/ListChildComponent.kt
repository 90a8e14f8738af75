package app.router.binding

import app.cache.Connectable
import app.navigation3.AddBankCardComponent
import cardverification.ChildComponent
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent
import state.StateHolder

/**
 * The add bank card flow: the card form ([Child.Agreement]), then the one-time code page for the
 * card ([Child.Otp]). Its output ([State]) tells the parent that the form was left (Loading) or
 * that the card was confirmed (Idle).
 */
interface ListChildComponent : LifecycleComponent, Connectable {

    val stack: Value<ChildStack<*, Child>>

    sealed class Child(open val component: LifecycleComponent) {
        class Agreement(val screen: AddBankCardComponent) : Child(screen)
        class Otp(val screen: ChildComponent) : Child(screen)
    }

    sealed interface State : StateHolder {
        object Idle : State
        object Loading : State
    }
}
