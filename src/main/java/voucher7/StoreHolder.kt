package voucher7

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The voucher details store as its hosts see it: [VoucherIntent]s in, [VoucherAction] labels out.
 */
interface StoreHolder : Store<VoucherIntent, VoucherState, VoucherAction>
