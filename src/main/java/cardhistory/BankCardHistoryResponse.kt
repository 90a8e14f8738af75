package cardhistory

import kotlinx.serialization.Serializable

/** One entry of the history a confirmed bank card comes with; nothing reads its fields. */
@Serializable
class BankCardHistoryResponse
