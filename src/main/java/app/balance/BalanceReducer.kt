/*
 * Each message replaces exactly one field through copy and leaves the others as they were, so a
 * message only ever affects its own field, whatever order messages arrive in.
 */
package app.balance

import com.arkivanov.mvikotlin.core.store.Reducer

/** Puts each of [CardsStore]'s messages in its place in the state. */
internal object BalanceReducer : Reducer<LoyaltyIntent, StoreExecutor> {
    override fun LoyaltyIntent.reduce(msg: StoreExecutor): LoyaltyIntent = when (msg) {
        is StoreExecutor.BalanceVisibility -> copy(isBalanceEnabled = msg.visible)
        is StoreExecutor.ShowToast -> copy(toast = msg.value)
        // Loading is a plain flag with no counter. For example, ShowLoading twice followed by
        // HideLoading once leaves isLoading false.
        StoreExecutor.ShowLoading -> copy(isLoading = true)
        StoreExecutor.HideLoading -> copy(isLoading = false)
        is StoreExecutor.TokenReady -> copy(token = msg.token)
        is StoreExecutor.PaymentMethodSelected -> copy(cardItem = msg.cardItem)
        is StoreExecutor.NorviTecSelected -> copy(norviTec = msg.norviTec)
        is StoreExecutor.AmountReady -> copy(amount = msg.amount)
    }
}
