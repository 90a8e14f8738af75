package app.binding3

import app.cardsettings.DorroZaView
import component.lifecycle.LifecycleComponent
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder as BindCompatScope

/**
 * Binds the DorroZaView's flow into the router's store; invoked once per bind scope.
 */
internal class BindFlowFifthBinder(
    private val component: LifecycleComponent,
    private val router: TordaRoComponent
) : Function1<BindCompatScope, Unit> {

    override fun invoke(bindCompatScope: BindCompatScope) {
        // The cast throws ClassCastException unless the component is a DorroZaView.
        val upstream = (component as DorroZaView).onDestroyComponent().invoke()
        with(bindCompatScope) {
            BindFlowFifthWrapper(upstream) bindTo
                router.store
        }
    }
}
