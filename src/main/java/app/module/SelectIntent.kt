/*
 * Sole user intent: selecting one item, handled by SelectExecutor.
 */
package app.module

import app.model4.Item

sealed interface SelectIntent {
    class SelectItemIntent(val selectedItem: Item) : SelectIntent
}
