package app.paymenthistory

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The payment history store: range loads and selections in, effects out.
 */
interface PayHistoryMainStore : Store<PayHistoryIntent, PayHistoryState, PayHistoryEffect>
