package analytics.transaction

import app.analytics.base.EventParams

/** Analytics event: a transaction of a card's history was opened (no parameters). */
class TransactionDetailEvent : EventParams() {

    override val name: String = "transaction_detail"

    override val params: Map<String, String> get() = emptyMap()
}
