/*
 * Handles the response of the OTP request for creating or recovering a card, keyed by birthday and
 * phone number. Unknown-host and timeout errors give activity.networkUnknown a retry lambda that
 * repeats the same request with the same arguments and callbacks. Any other error is passed to
 * onFail. Successful responses reach onDone whole. Unsuccessful ones go to ErrorApi.showError, and
 * onDone is not called.
 */
package uz.anglesey_food.korzinka.network

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.datasource.Repository
import uz.anglesey_food.korzinka.mold.MoldFragment

class NetworkApiGenerateOtpCodeCreateOrRecoveryCard1(
        private val activity: MainActivity, private val fragment: MoldFragment,
        private val birthday: String,  private val phoneNumber: String,
        private val onFail: (Throwable) -> Unit,
    private val onDone: (Repository) -> Unit, fragment1: MoldFragment
) : NetworkCallback<Repository>(fragment1) {
    override fun fail(t: Throwable) {
        when (t) {
            is UnknownHostException, is SocketTimeoutException -> {
                activity.networkUnknown(object : () -> Unit {
                    override fun invoke() {
                        NetworkApi.generateOtpCodeCreateOrRecoveryCard(fragment,birthday,phoneNumber,onFail,onDone)
                    }
                })
            }
            else -> {
                onFail(t)
            }
        }
    }

    override fun done(result: Repository) {
        if (result.isSuccess) {
            onDone(result)
        } else {
            ErrorApi.showError(activity, result)
        }
    }
}
