package app.voucher

import com.arkivanov.mvikotlin.core.store.Store

/** The voucher list screen's store, as its screen and plugin take it. */
interface VoucherListStore : Store<VoucherIntent, VoucherListState, VoucherEffect>
