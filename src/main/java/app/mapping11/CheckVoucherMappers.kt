package app.mapping11

import app.navigation5.CheckVoucherRouter.CheckVoucherConfiguration
import app.voucher4.RedeemScreen
import jalmetor.ScannerComponent
import voucher.check.VoucherIntent
import voucher.check.VoucherResult
import voucher4.PromotionDetailsOverviewIntent

/** A check voucher child's output as the intent it gives the check voucher store. */
class OutputIntent(val intent: VoucherIntent)

/** Where the check voucher stack goes for a store result; null leaves it as it is. */
class Navigation(val configuration: CheckVoucherConfiguration?)

/**
 * The code input's outputs: a checked voucher opens its details, the scan button opens the
 * scanner, closing the input closes the check.
 */
fun mapRedeemOutput(output: Any?): OutputIntent = OutputIntent(
    when (val result = output as RedeemScreen.Result) {
        is RedeemScreen.Result.Loaded -> VoucherIntent.SelectVoucher(result.voucherData)
        RedeemScreen.Result.Success -> VoucherIntent.Refresh
        RedeemScreen.Result.Failure -> VoucherIntent.Dismiss
    }
)

/** A scanned code is entered as the voucher code; a closed scanner goes back to the input. */
fun mapScannerOutput(output: Any?): OutputIntent = OutputIntent(
    when (val scanned = output as ScannerComponent.ScannerOutput) {
        is ScannerComponent.ScannerOutput.ScannedOutput -> VoucherIntent.EnterCode(scanned.code)
        ScannerComponent.ScannerOutput.EmptyOutput -> VoucherIntent.Load
    }
)

/** Once the voucher's details were seen, the check goes back to the code input. */
fun mapVoucherOutput(output: Any?): OutputIntent = OutputIntent(
    when (output as PromotionDetailsOverviewIntent.Actions) {
        PromotionDetailsOverviewIntent.Actions.Ready -> VoucherIntent.Load
    }
)

fun mapStateToNavigation(result: VoucherResult): Navigation = Navigation(
    when (result) {
        is VoucherResult.Loaded -> CheckVoucherConfiguration.DetailsConfiguration(result.voucherData)
        VoucherResult.Loading -> CheckVoucherConfiguration.ScannerConfiguration
        VoucherResult.Reset -> CheckVoucherConfiguration.InputConfiguration
        VoucherResult.Empty -> null
    }
)
