/*
 * Builds the calendar RIB by passing the host and deps to SoldaTroComponent's factory and
 * returning the built CalendarComponent.
 */
package calendar

import app.soldatro.CalendarDeps
import app.soldatro.SoldaTroComponent
import app.rib2.RibBuilder
import rib.RibHost

class CalendarBuilder(
    private val deps: CalendarDeps,
) : RibBuilder() {

    override fun createRib(
        buildContext: RibHost,
    ): CalendarComponent {
        return SoldaTroComponent.factory
            .create(
                ribContext = buildContext,
                deps = deps,
            )
            .build()
    }
}
