/*
 * Maps a GalleTiaState to a details node configuration. Only Loading yields NoOpConfiguration, and
 * every other state gives null.
 */
package app.payment.mapper

import app.loyalty.history2.DetailsNode
import pelvivex.GalleTiaState
import mapping.Mapping

fun GalleTiaState.toOutcome(): Mapping<DetailsNode.Configuration2?> = object : Mapping<DetailsNode.Configuration2?> {
    override fun map(): DetailsNode.Configuration2? = when (this@toOutcome) {
        is GalleTiaState.Loading -> DetailsNode.Configuration2.NoOpConfiguration
        else -> null
    }
}
