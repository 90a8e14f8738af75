/*
 * Casts each upstream value to CatalogComponent.Placeholder, maps it with
 * StateMapper2.toSettingsState and emits the resulting state downstream.
 */
package app.binding3

import app.catalog.CatalogComponent
import app.state4.StateMapper2
import kotlinx.coroutines.flow.FlowCollector
import state.StateHolder
class BindFlowSeventhCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Null or any other type fails this cast, and the exception propagates out of upstream's
        // collect.
        val holder = value as StateHolder as CatalogComponent.Placeholder
        collector.emit(StateMapper2.toSettingsState(holder).state)
    }
}
