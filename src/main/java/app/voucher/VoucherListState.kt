package app.voucher

import app.voucher3.VoucherInfo

/** The voucher list screen's state: the vouchers its payload gave. */
data class VoucherListState(val vouchers: List<VoucherInfo>)
