/*
 * Turns voucher details intents into analytics events and published StoresIntent labels; no state
 * is changed and getState is not read.
 */
package voucher.details

import analytics3.AnalyticsManager
import executor.BaseExecutor
import voucher.analytics.VoucherDetailsBackEvent
import voucher.analytics.VoucherDetailsCloseEvent

class VoucherDetailsExecutor(
    private val analyticsManager: AnalyticsManager
) : BaseExecutor<VoucherDetailsIntent, Nothing, VoucherDetailsQrState, Nothing, StoresIntent>() {

    override fun executeIntent(intent: VoucherDetailsIntent, getState: () -> VoucherDetailsQrState) {
        // Each branch tracks its own event first and then publishes the label of the same name, so
        // Back and Close stay distinct for the parent.
        when (intent) {
            is VoucherDetailsIntent.Back -> {
                analyticsManager.track(VoucherDetailsBackEvent())
                publish(StoresIntent.Back)
            }

            is VoucherDetailsIntent.Close -> {
                analyticsManager.track(VoucherDetailsCloseEvent())
                publish(StoresIntent.Close)
            }
        }
    }
}
