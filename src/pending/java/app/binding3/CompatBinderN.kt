/*
 * Binds a ScreenComponent's StateHolder flow, converted item by item through CompatFlowN, to
 * router.store when invoked with a bindings builder.
 */
package app.binding3

import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder as BindCompatScope
import app.cards3.ScreenComponent
import state.StateHolder
import component.lifecycle.LifecycleComponent
import kotlinx.coroutines.flow.Flow

internal class CompatBinderN(
    private val component: LifecycleComponent,
    private val router: TordaRoComponent
) : (Any?) -> Unit {

    fun bindCompat(binding: BindCompatScope) {
        val flow: Flow<StateHolder> = (component as ScreenComponent).stateFlowFactory().invoke()
        val store = router.store
        with(binding) { CompatFlowN(flow) bindTo store }
    }

    override fun invoke(p1: Any?) {
        // Any argument that is not a bindings builder throws ClassCastException here, before the
        // component cast is reached.
        bindCompat(p1 as BindCompatScope)
    }
}
