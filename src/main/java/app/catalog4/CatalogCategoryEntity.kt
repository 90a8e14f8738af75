/*
 * Immutable catalog category value, a StateHolder carrying an id, a title and a sorting number.
 */
package app.catalog4

import state.StateHolder

data class CatalogCategoryEntity(

    val id: Int,

    val title: String,

    val sorting: Int,
) : StateHolder
