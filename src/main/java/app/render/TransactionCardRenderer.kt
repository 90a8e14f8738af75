package app.render

/**
 * A dashboard card that lists its last transactions and can be the main card.
 */
interface TransactionCardRenderer : CardRenderer {
    val isMain: Boolean
    val transactionPoints: List<TransactionPoint>

    fun withMain(isMain: Boolean): TransactionCardRenderer

    fun withTransactionPoints(transactionPoints: List<TransactionPoint>): TransactionCardRenderer
}
