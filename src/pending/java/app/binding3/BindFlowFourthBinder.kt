/*
 * Casts the lifecycle component to AboutChildComponent, wraps the flow it supplies in
 * BindFlowFourthWrapper, and binds that wrapper to router.store inside the given bindings builder.
 */
package app.binding3

import app.otp.AboutChildComponent
import component.lifecycle.LifecycleComponent
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder as BindCompatScope

internal class BindFlowFourthBinder(
    private val component: LifecycleComponent,
    private val router: TordaRoComponent
) : Function1<BindCompatScope, Unit> {

    override fun invoke(bindCompatScope: BindCompatScope) {
        // Throws ClassCastException unless component is an AboutChildComponent.
        val upstream = (component as AboutChildComponent).onDestroyComponent().invoke()
        with(bindCompatScope) {
            BindFlowFourthWrapper(upstream) bindTo
                router.store
        }
    }
}
