/*
 * Handles the response of the request that sends a recovery OTP for a card identified by barcode.
 * Unknown-host and timeout failures get a retry through activity.networkUnknown that reissues
 * recoveryGetOtpViaBarcode with the same arguments. Other failures reach onFail.
 */
package uz.anglesey_food.korzinka.network

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.datasource.RecoveryCard
import uz.anglesey_food.korzinka.datasource.RecoveryCardViaBarcodeInfo
import uz.anglesey_food.korzinka.mold.MoldFragment

class NetworkApiRecoveryGetOtpViaBarcode1(
        private val activity: MainActivity, private val fragment: MoldFragment,
    private val recoveryCard: RecoveryCard,
    private val onFail: (Throwable) -> Unit,
    private val onDone: (RecoveryCardViaBarcodeInfo) -> Unit, fragment1: MoldFragment
) : NetworkCallback<RecoveryCardViaBarcodeInfo>(fragment1) {
    override fun fail(t: Throwable) {
        when (t) {
            is UnknownHostException, is SocketTimeoutException -> {
                activity.networkUnknown(object : () -> Unit {
                    override fun invoke() {
                        NetworkApi.recoveryGetOtpViaBarcode(fragment,recoveryCard,onFail,onDone)
                    }
                })
            }
            else -> {
                onFail(t)
            }
        }
    }

    override fun done(result: RecoveryCardViaBarcodeInfo) {
        // A success with null data is routed to ErrorApi as well. When both checks pass, onDone
        // receives the whole response object, not just its data.
        if (result.isSuccess && result.data != null) {
            onDone(result)
        } else {
            ErrorApi.showError(activity, result, false)
        }
    }
}
