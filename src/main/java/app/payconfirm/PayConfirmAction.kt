/*
 * Labels the pay-confirm processor publishes: a text tag, a loaded item, or idle.
 */
package app.payconfirm

import app.model7.BrariRaItem
import state.StateHolder

sealed interface PayConfirmAction: StateHolder {
    class ShowText(val tag: String): PayConfirmAction

    class ItemLoaded(val item: BrariRaItem): PayConfirmAction

    object Idle: PayConfirmAction
}
