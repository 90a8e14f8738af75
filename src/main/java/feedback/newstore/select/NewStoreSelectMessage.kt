/*
 * Carries the query and its matching stores from the executor to the reducer.
 */
package feedback.newstore.select

import app.model4.StoreRenderer

internal sealed interface NewStoreSelectMessage {
    class SearchResult(val text: String, val items: List<StoreRenderer>) : NewStoreSelectMessage
}
