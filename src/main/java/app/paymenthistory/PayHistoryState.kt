package app.paymenthistory

/**
 * The payment history store's state. Its executor only publishes effects, so the state stays as
 * it was made.
 */
class PayHistoryState
