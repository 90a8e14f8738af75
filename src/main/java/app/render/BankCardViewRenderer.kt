package app.render

import app.data.model.CardType
import kotlinx.parcelize.Parcelize

/**
 * Immutable, parcelable card model for TransactionCardRenderer. Each with* method returns a copy
 * that changes only one field and keeps balance, logo, masked number, title and type as they were.
 */
@Parcelize
data class BankCardViewRenderer(
    val balance: String?,
    val bankLogoUrl: String?,
    override val cardNumber: String,
    val maskedCardNumber: String,
    val isActive: Boolean,
    override val isBalanceVisible: Boolean,
    override val isExpandable: Boolean,
    override val isExpanded: Boolean,
    override val isMain: Boolean,
    val title: String,
    val type: CardType,
    override val transactionPoints: List<TransactionPoint>
) : TransactionCardRenderer {

    /**
     * For example, calling this with false on an expanded card returns a copy that is still
     * expanded but hides the balance.
     */
    override fun withBalanceVisible(isBalanceVisible: Boolean): BankCardViewRenderer =
        copy(isBalanceVisible = isBalanceVisible)

    override fun withExpanded(isExpanded: Boolean): BankCardViewRenderer =
        copy(isExpanded = isExpanded)

    override fun withMain(isMain: Boolean): BankCardViewRenderer =
        copy(isMain = isMain)

    override fun withTransactionPoints(transactionPoints: List<TransactionPoint>): BankCardViewRenderer =
        copy(transactionPoints = transactionPoints)
}
