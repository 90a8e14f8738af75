package app.binding3

import app.welvaro.WelvaRoInput
import component.lifecycle.LifecycleComponent
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder as BindCompatScope

/**
 * Binds the WelvaRoInput's flow into the router's store; invoked once per bind scope.
 */
internal class BindFlowSecondBinder(
    private val component: LifecycleComponent,
    private val router: TordaRoComponent
) : Function1<BindCompatScope, Unit> {

    override fun invoke(bindCompatScope: BindCompatScope) {
        // The cast throws ClassCastException unless the component is a WelvaRoInput.
        val upstream = (component as WelvaRoInput).onDestroyComponent().invoke()
        with(bindCompatScope) {
            BindFlowSecondWrapper(upstream) bindTo
                router.store
        }
    }
}
