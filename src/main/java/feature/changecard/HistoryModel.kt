package feature.changecard

/**
 * Messages of the card status change store: the OTP request started, failed or succeeded.
 */
sealed interface HistoryModel {
    object Load : HistoryModel
    object Failure : HistoryModel
    object Success : HistoryModel
}
