package voucher.details

import com.arkivanov.mvikotlin.core.store.Store

/** The coupon QR's store ([VoucherDetailsQrStore]): the coupon shown, the view's requests as labels. */
interface VoucherDetailsStore : Store<VoucherDetailsIntent, VoucherDetailsQrState, StoresIntent>
