/*
 * Contract for the input screen. It exposes its state and a child stack that is either empty or
 * holds a web page component. It accepts input, submit, close, back and web-page-tag events.
 */
package app.welvaro

import app.cache.Connectable
import app.navigation2.WelvaRoInputState
import app.webpage2.ComponentScope
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent
import state.StateHolder

interface WelvaRoInput : LifecycleComponent, Connectable {

    val state: Value<WelvaRoInputState>

    val routerState: Value<ChildStack<WelvaRoInputRouter.RouterConfiguration, Child>>

    fun onInputChanged(input: String?)
    fun onSubmitClicked()
    fun openWebPage(tag: String)
    fun onCloseClicked()
    fun onBackPressed()

    sealed interface ChildConfiguration : StateHolder {
        object Default : ChildConfiguration
    }

    /**
     * Empty carries no component; Rib exposes its ComponentScope through the rib property.
     */
    sealed class Child(open val rib: LifecycleComponent? = null) {
        object Empty : Child()

        class Rib(override val rib: ComponentScope) : Child()
    }

}
