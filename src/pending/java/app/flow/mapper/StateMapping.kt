package app.flow.mapper

import app.component.MetaSentinel
import app.loyalty.detail.CardDetailsContract
import state.StateSource

/**
 * Maps a MetaSentinel to the card details presentation, with the default sentinel giving Present
 * and the null sentinel giving Absent, wrapped in a StateSource.
 */
fun MetaSentinel.toStateFlow() = object : StateSource<CardDetailsContract.Presentation> {
    override fun value() = when (this@toStateFlow) {
        is MetaSentinel.DefaultMetaSentinel -> CardDetailsContract.Presentation.Present
        is MetaSentinel.NullMetaSentinel -> CardDetailsContract.Presentation.Absent
    }
}
