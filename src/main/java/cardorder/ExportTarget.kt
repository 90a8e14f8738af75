package cardorder

import com.arkivanov.mvikotlin.core.store.Store

/** The card order store: the cards in display order, moved and saved by the user. */
internal interface ExportTarget : Store<LoyaltyIntent, ChangeCardOrderState, LoyaltyEffect>
