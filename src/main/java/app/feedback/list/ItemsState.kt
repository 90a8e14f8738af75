/*
 * Holds a list of store renderers as one state value.
 */
package app.feedback.list

import app.model4.StoreRenderer

class ItemsState(
    val items: List<StoreRenderer>
)
