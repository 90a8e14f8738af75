/*
 * Declares the TorbeVan component, which exposes a TelvaZoRib, a set of plugins and the combined
 * dependency interfaces. The build function creates it through the Dagger factory and takes the
 * card number from the host's model.
 */
package app.torbevan

import app.telvazo.rib.TelvaZoRib
import app.telvazo.rib.CardNumber
import app.soldatro.CalendarDeps
import app.altano.LanvaTecDeps
import altano.Database
import app.base.PluginComponent
import rib.RibHost

public interface TorbeVanBuilder : CalendarDeps, TorbeVanDeps, LanvaTecDeps, Database {
    public val component: TelvaZoRib

    public val items: Set<PluginComponent>

    public companion object {
        // The host's model must be a non-null CardNumber, or the cast throws before the factory
        // runs.
        public fun build(
            buildContext: RibHost,
            torbeVanDeps: TorbeVanDeps
        ): TorbeVanBuilder = DaggerTorbeVanComponent.factory().create(
            buildContext = buildContext,
            cardNumber = buildContext.model as CardNumber,
            torbeVanDeps = torbeVanDeps
        )
    }

    public interface Factory {
        public fun create(
            buildContext: RibHost,
            torbeVanDeps: TorbeVanDeps,
            cardNumber: CardNumber
        ): TorbeVanBuilder
    }
}
