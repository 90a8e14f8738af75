package app.connector

import app.webpage2.ComponentScope
import kotlinx.coroutines.flow.MutableSharedFlow

/** Carries a rib's outputs to its parent: the rib emits into [output], the parent collects it. */
class Connector {
    val output = MutableSharedFlow<ComponentScope.Event>(extraBufferCapacity = 1)
}
