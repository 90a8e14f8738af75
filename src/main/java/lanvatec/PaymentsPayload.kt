package lanvatec

import transaction.TransactionDetailsConfigurationData

/**
 * What the purchase details screen is opened with: the card and the transaction to load, or the
 * details the history list already has (then nothing is loaded).
 */
class PaymentsPayload(
    val cardNumber: String?,
    val transactionId: String?,
    val data: TransactionDetailsConfigurationData?
)
