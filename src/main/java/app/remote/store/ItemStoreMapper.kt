/*
 * Turns a settings view event into a StateSource holding a catalog intent.
 */
package app.remote.store

import app.catalog3.CatalogIntent
import state.StateSource
import settings2.SettingsView.Event

fun Event.asStore(): StateSource =
    object : StateSource {
        // A clicked item becomes a product-id click and a selected item a category click. Both
        // carry the event's value.
        override val state: Any get() =
            when (this@asStore) {
                is Event.ItemClicked -> CatalogIntent.ProductIdClicked(productId = value)
                is Event.ItemSelected -> CatalogIntent.CategoryClicked(categoryId = this@asStore.value)
            }
    }
