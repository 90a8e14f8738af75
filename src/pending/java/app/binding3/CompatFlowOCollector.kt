/*
 * Maps SettingsComponent.NoConfigurationAlt states through toAuthState and toModel, then forwards
 * each result to the downstream collector.
 */
package app.binding3

import app.mapping.toAuthState
import state.StateHolder
import kotlinx.coroutines.flow.FlowCollector
import settings.router.SettingsComponent

class CompatFlowOCollector(private val downstream: FlowCollector<Any?>) :
    FlowCollector<StateHolder> {
    // Converts each upstream state before passing it downstream.
    override suspend fun emit(rs: StateHolder) {
        // Any item that is not a NoConfigurationAlt throws ClassCastException, and the exception
        // ends the collection.
        downstream.emit((rs as SettingsComponent.NoConfigurationAlt).toAuthState().toModel())
    }
}
