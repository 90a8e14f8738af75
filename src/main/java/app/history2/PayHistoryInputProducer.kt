package app.history2

/**
 * Loads the payment history of the given period (bounds in epoch milliseconds).
 */
interface PayHistoryInputProducer {

    suspend fun load(start: Long, end: Long)
}
