package app.soldatro

import calendar.CalendarComponent
import rib.RibHost

/** The history calendar's graph; its payload is the host's model, a CalendarSelectionState. */
interface SoldaTroComponent : CalendarDeps {

    fun build(): CalendarComponent

    fun interface Factory {
        fun create(ribContext: RibHost, deps: CalendarDeps): SoldaTroComponent
    }

    companion object {
        val factory: Factory
            get() = DaggerSoldaTroComponent.factory()
    }
}
