/*
 * Casts the lifecycle component to DeleteCardComponent, wraps the flow it supplies in
 * BindFlowFirstWrapper, and binds that wrapper to router.store inside the given bindings builder.
 */
package app.binding3

import app.deletecard.DeleteCardComponent
import component.lifecycle.LifecycleComponent
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder as BindCompatScope

internal class BindFlowFirstBinder(
    private val component: LifecycleComponent,
    private val router: TordaRoComponent
) : Function1<BindCompatScope, Unit> {

    override fun invoke(bindCompatScope: BindCompatScope) {
        // Throws ClassCastException unless component is a DeleteCardComponent.
        val upstream = (component as DeleteCardComponent).onDestroyComponent().invoke()
        with(bindCompatScope) {
            BindFlowFirstWrapper(upstream) bindTo
                router.store
        }
    }
}
