package selriren

/** Whether a payment went through or was refunded. */
enum class TransactionType {
    PAID,
    REFUND,
}
