/*
 * Actions that DorroZaLoadEffect dispatches; LoadedAction carries the rendered card plus its flags
 * and title.
 */
package dorroza

import app.bankcard.view.BankCardViewRenderer

sealed interface DorroZaAction {
    class LoadedAction(
        val item: BankCardViewRenderer,
        val isActive: Boolean,
        val isBlockAvailable: Boolean,
        val isMain: Boolean,
        val title: String
    ) : DorroZaAction
}
