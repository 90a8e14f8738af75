package app.statemap

import app.bankcard.detail.CatalogSpecialEffect
import app.catalog.CatalogComponent
import state.StateSource

/** The special catalog's effects as its output to the parent: only Closed leaves (null otherwise). */
object EmptyStateMapper {
    fun map(effect: CatalogSpecialEffect): StateSource = StateSource(effect) {
        when (it) {
            is CatalogSpecialEffect.Closed -> CatalogComponent.Placeholder.PlaceholderImpl
            else -> null
        }
    }
}
