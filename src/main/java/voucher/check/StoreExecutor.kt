package voucher.check

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The check voucher store as its node takes it: intents in, an empty state, and each intent's
 * outcome as a label.
 */
interface StoreExecutor : Store<VoucherIntent, VoucherState, VoucherResult>
