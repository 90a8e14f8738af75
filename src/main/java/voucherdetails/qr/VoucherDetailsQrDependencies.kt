package voucherdetails.qr

import analytics3.AnalyticsManager
import com.arkivanov.mvikotlin.core.store.StoreFactory

/** What the coupon QR's graph ([VoucherDetailsQr]) takes from the graph that opens it. */
interface VoucherDetailsQrDependencies {
    val analyticsManager: AnalyticsManager
    val storeFactory: StoreFactory
}
