package app.result2

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The voucher code input's store as its screen takes it: intents in, the entered code and the
 * loading flag as state, and the check's outcome as a label.
 */
interface CheckVoucherDataInputStore : Store<VoucherInputIntent, CheckVoucherDataInputState, VoucherInputResult>
