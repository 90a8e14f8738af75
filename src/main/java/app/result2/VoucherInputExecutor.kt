/*
 * Turns voucher input intents into reducer outcomes and published results, and runs the voucher
 * check request. Typed and scanned codes are upper-cased and dispatched to the reducer.
 * ResetIntent reads the current voucherCode from state and starts the check, while BackIntent and
 * ContinueIntent only publish results. The check sets the loading flag with RetryOutcome before
 * the network call and clears it with CancelOutcome afterwards.
 */
package app.result2

import analytics3.AnalyticsManager
import app.message2.BannerResult
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import dispatchers.DispatcherProvider
import events.VoucherSuccessEvent
import result.Result
import network.VoucherRestClient
import banner.MessageBannerManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.error.WrappedThrowable
import ui2.map
import state.value
import voucher2.VoucherDetails
import voucher6.VoucherCheckRequest
import voucher6.VoucherCheckResponse

class VoucherInputExecutor(
    private val analyticsManager: AnalyticsManager,
    private val coroutineDispatchers: DispatcherProvider,
    private val messageBannerManager: MessageBannerManager,
    private val voucherRestClient: VoucherRestClient
) : CoroutineExecutor<VoucherInputIntent, Nothing, CheckVoucherDataInputState, Outcome, VoucherInputResult>() {

    override fun executeIntent(intent: VoucherInputIntent) {
        when (intent) {
            is VoucherInputIntent.ResetIntent -> {
                // Checks the code last stored in state by CodeOutcome, not a code carried by the
                // intent.
                checkVoucher(state().voucherCode)
            }
            is VoucherInputIntent.BackIntent -> {
                publish(VoucherInputResult.NoChangeResult)
            }
            is VoucherInputIntent.ContinueIntent -> {
                publish(VoucherInputResult.ClearResult)
            }
            is VoucherInputIntent.CodeScannedIntent -> {
                // Upper-casing turns a scanned "ab12" into "AB12"; ErrorOutcome stores it in
                // codeFromScanner and leaves voucherCode unchanged.
                val voucherCode = intent.code.uppercase()
                dispatch(Outcome.ErrorOutcome(voucherCode))
            }
            is VoucherInputIntent.CodeEnteredIntent -> {
                // The reducer stores the typed code in voucherCode and clears codeFromScanner.
                val voucherCode = intent.code.uppercase()
                dispatch(Outcome.CodeOutcome(voucherCode))
            }
        }
    }

    private fun checkVoucher(voucherCode: String) {
        scope.launch {
            // Sets responseIsLoading before the request, so the state shows loading while the call
            // runs.
            dispatch(Outcome.RetryOutcome)

            // The REST call runs on the io dispatcher; the result is then handled back on the
            // scope's own dispatcher.
            when (val result = withContext(coroutineDispatchers.io) {
                voucherRestClient.checkVoucher(VoucherCheckRequest(voucherCode))
            }) {
                is Result.Success -> {
                    val response : VoucherCheckResponse = result.value

                    // The success event is tracked before the details are published.
                    analyticsManager.track(VoucherSuccessEvent())
                    publish(
                        VoucherInputResult.DetailsResult(
                            response.getData().map().value() as VoucherDetails
                        )
                    )
                }
                is Result.Failure -> {
                    val exception = result.exception as WrappedThrowable
                    // A failure is only shown as a banner; nothing is published, and the state
                    // keeps its code.
                    messageBannerManager.show(
                        BannerResult.Failure(exception = exception)
                    )
                }
            }

            // Reached after the success or failure branch finishes, and clears the loading flag.
            dispatch(Outcome.CancelOutcome)
        }
    }
}
