/*
 * Intents the type-selection store accepts; selecting carries the item.
 */
package app.common.di

import typeselect.TypeSelectItem

sealed interface TypeSelectIntent {

    class SelectItemIntent(val item: TypeSelectItem): TypeSelectIntent
}
