/*
 * Links a SettingsComponent's state flow, wrapped in CompatFlowO, to router.store; invoke first
 * casts its untyped argument to the bindings builder.
 */
package app.binding3

import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder as BindCompatScope
import component.lifecycle.LifecycleComponent
import settings.router.SettingsComponent

internal class CompatBinderO(
    private val component: LifecycleComponent,
    private val router: TordaRoComponent
) : (Any?) -> Unit {

    fun bindCompat(binding: BindCompatScope) {
        // Fails with ClassCastException if component is not a SettingsComponent.
        val source = (component as SettingsComponent).stateFlowFactory().invoke()
        val storeProvider = router.store
        with(binding) { CompatFlowO(source) bindTo storeProvider }
    }

    override fun invoke(p1: Any?) {
        bindCompat(p1 as BindCompatScope)
    }
}
