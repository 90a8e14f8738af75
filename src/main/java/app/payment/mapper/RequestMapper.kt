/*
 * Maps a GalleTiaState to a router configuration. Loaded carries its data into
 * StoreReviewConfiguration, Content passes its label, description and details to
 * LanvaTecConfiguration, and any other state gives null.
 */
package app.payment.mapper

import app.loyalty.history2.DetailsRouter
import pelvivex.GalleTiaState
import mapping.Mapping

fun GalleTiaState.toRequest(): Mapping<DetailsRouter.RouterConfiguration?> = object : Mapping<DetailsRouter.RouterConfiguration?> {
    override fun map(): DetailsRouter.RouterConfiguration? = when (val state = this@toRequest) {
        is GalleTiaState.Loaded -> DetailsRouter.RouterConfiguration.StoreReviewConfiguration(state.data)
        is GalleTiaState.Content -> DetailsRouter.RouterConfiguration.LanvaTecConfiguration(state.label, state.description, state.details)
        else -> null
    }
}
