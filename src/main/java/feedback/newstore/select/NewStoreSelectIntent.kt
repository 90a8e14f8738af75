/*
 * User actions for the store picker: typing a query, clearing it, or choosing a store.
 */
package feedback.newstore.select

import app.model4.StoreRenderer

sealed interface NewStoreSelectIntent {
    class Search(val input: String) : NewStoreSelectIntent
    object Clear : NewStoreSelectIntent
    class SelectStore(val item: StoreRenderer) : NewStoreSelectIntent
}
