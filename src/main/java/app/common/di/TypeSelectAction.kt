/*
 * Labels published by the type-selection store; one carries the chosen item.
 */
package app.common.di

import state.StateHolder
import typeselect.TypeSelectItem

sealed interface TypeSelectAction: StateHolder {

    class ItemSelectedAction(val item: TypeSelectItem): TypeSelectAction
}
