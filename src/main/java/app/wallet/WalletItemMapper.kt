package app.wallet

import app.common.di.TypeSelectAction
import app.store.presenter.StorePresenter
import state.StateSource

/** The type select's store labels as its output to its parent: the item picked. */
object WalletItemMapper {
    fun toWalletItem(action: TypeSelectAction) = StateSource {
        when (action) {
            is TypeSelectAction.ItemSelectedAction -> StorePresenter.Action.AddItem(action.item)
        }
    }
}
