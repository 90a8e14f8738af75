package app.telvazo.rib

import app.torbevan.TorbeVanBuilder
import app.torbevan.TorbeVanDeps
import app.rib2.RibBuilder
import rib.RibHost

class TelvaZoRibBuilder(
    private val depsTelvaZo: TorbeVanDeps
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): TelvaZoRib {

        // The node and the connector must come from this same outlet.
        val outlet =
            TorbeVanBuilder.build(
                buildContext = buildContext,
                torbeVanDeps = depsTelvaZo
            )

        // If create returns anything other than a TelvaZoRib, this cast throws
        // ClassCastException.
        return attachPlugins(outlet.component, outlet.items) as TelvaZoRib
    }
}
