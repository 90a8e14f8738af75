/*
 * Handles the intents of the lottery prize modal. Each branch first tracks an analytics event,
 * then may publish a LotteryAction or launch a file activity. Every value it uses comes from the
 * VoucherInfo payload fixed at construction, and the state is never read.
 */
package app.promotion.lottery3

import analytics3.AnalyticsManager
import vouchers.ClosePrizeModalEvent
import vouchers.NavigateVoucherEvent
import app.analytics.vouchers.OpenVoucherInPrizeModalEvent
import app.analytics.vouchers.SharePrizeImageEvent
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.voucher3.VoucherInfo

class LotteryExecutor(
    private val activityStarter: ActivityLauncher,
    private val analyticsManager: AnalyticsManager,
    private val payload: VoucherInfo
) : executor.BaseExecutor<LotteryIntent, Nothing, LotteryBenefitState, Nothing, LotteryAction>() {

    override fun executeIntent(intent: LotteryIntent, getState: () -> LotteryBenefitState) {
        when (intent) {
            is LotteryIntent.Dismiss -> {
                analyticsManager.track(ClosePrizeModalEvent())
                publish(LotteryAction.Dismiss)
            }
            is LotteryIntent.Navigate -> {
                analyticsManager.track(NavigateVoucherEvent())
                publish(LotteryAction.Navigate(payload.benefitParent))
            }
            is LotteryIntent.ShareImage -> {
                analyticsManager.track(
                    SharePrizeImageEvent(payload.voucherName, payload.voucherCode)
                )
                // The share activity is launched only when the payload has a subtitle, which
                // becomes the FileType argument. With no subtitle, the event is still tracked but
                // nothing opens and nothing is published.
                payload.subtitle?.let {
                    activityStarter.launch(ActivityType.FileType(it))
                }
            }
            is LotteryIntent.ShowVoucher -> {
                analyticsManager.track(
                    OpenVoucherInPrizeModalEvent(payload.voucherName, payload.voucherCode)
                )
                showVoucher(payload.voucherName, payload.voucherCode)
            }
        }
    }

    /**
     * ShowVoucher needs non-null strings. If either the name or the code is null, nothing is
     * published, although the analytics event has already been tracked.
     */
    private fun showVoucher(voucherName: String?, voucherCode: String?) {
        if (voucherName != null && voucherCode != null)
            publish(LotteryAction.ShowVoucher(voucherName, voucherCode))
    }
}
