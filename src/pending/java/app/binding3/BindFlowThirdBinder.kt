package app.binding3

import app.router.BrariRaRib
import component.lifecycle.LifecycleComponent
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder as BindCompatScope

/**
 * Binds the BrariRaRib's flow into the router's store; invoked once per bind scope.
 */
internal class BindFlowThirdBinder(
    private val component: LifecycleComponent,
    private val router: TordaRoComponent
) : Function1<BindCompatScope, Unit> {

    override fun invoke(bindCompatScope: BindCompatScope) {
        // The cast throws ClassCastException unless the component is a BrariRaRib.
        val upstream = (component as BrariRaRib).onDestroyComponent().invoke()
        with(bindCompatScope) {
            BindFlowThirdWrapper(upstream) bindTo
                router.store
        }
    }
}
