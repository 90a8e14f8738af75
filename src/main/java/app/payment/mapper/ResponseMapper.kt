package app.payment.mapper

import app.stack6.Flow
import lanvatec.LanvaTec
import pelvivex.GalleTiaIntent
import mapping.Mapping

/**
 * An empty details state asks for a refresh instead of showing details.
 */
fun LanvaTec.ContentState.toResponse(): Mapping<GalleTiaIntent> = object : Mapping<GalleTiaIntent> {
    override fun map(): GalleTiaIntent = when (val state = this@toResponse) {
        is LanvaTec.ContentState.LoadedContentState -> GalleTiaIntent.ShowDetails(state.data)
        is LanvaTec.ContentState.EmptyContentState -> GalleTiaIntent.Refresh
    }
}

/**
 * The chosen option becomes the ToggleAutoReg flag: primary gives true, secondary gives false;
 * Configuration2 is no sealed type, so any other gives null.
 */
fun Flow.Configuration2.toSelection(): Mapping<GalleTiaIntent?> = object : Mapping<GalleTiaIntent?> {
    override fun map(): GalleTiaIntent? = when (this@toSelection) {
        is Flow.Configuration2.PrimaryOption -> GalleTiaIntent.ToggleAutoReg(true)
        is Flow.Configuration2.SecondaryOption -> GalleTiaIntent.ToggleAutoReg(false)
        else -> null
    }
}
