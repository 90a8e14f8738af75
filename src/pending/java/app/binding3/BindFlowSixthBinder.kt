/*
 * Casts the lifecycle component to CardCreateComponent, wraps the flow it supplies in
 * BindFlowSixthWrapper, and binds that wrapper to router.store inside the given bindings builder.
 */
package app.binding3

import app.cardcreate2.CardCreateComponent
import component.lifecycle.LifecycleComponent
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder as BindCompatScope

internal class BindFlowSixthBinder(
    private val component: LifecycleComponent,
    private val router: TordaRoComponent
) : Function1<BindCompatScope, Unit> {

    override fun invoke(bindCompatScope: BindCompatScope) {
        // Throws ClassCastException unless component is a CardCreateComponent.
        val upstream = (component as CardCreateComponent).onDestroyComponent().invoke()
        with(bindCompatScope) {
            BindFlowSixthWrapper(upstream) bindTo
                router.store
        }
    }
}
