/*
 * Handles the response of the new-card request made with an OTP code. Unknown-host and timeout
 * failures offer a retry that repeats NetworkApi.createRequestNewCard with the same fragment,
 * card, OTP code and callbacks. Other failures go to onFail. A response whose isSuccess is false
 * is shown through ErrorApi instead of reaching onDone.
 */
package uz.anglesey_food.korzinka.network

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.datasource.NewCard
import uz.anglesey_food.korzinka.datasource.NewOrderCardInfo
import uz.anglesey_food.korzinka.mold.MoldFragment

/**
 * The fragment parameter feeds the retry call, while fragment1 only goes to the NetworkCallback
 * base.
 */
class NetworkApiCreateRequestNewCard3(
        private val activity: MainActivity, private val fragment: MoldFragment, private val card: NewCard, private val otpCode: String,
        private val onFail: (Throwable) -> Unit,
        private val onDone: (NewOrderCardInfo) -> Unit, fragment1: MoldFragment
)
    : NetworkCallback<NewOrderCardInfo>(fragment1) {
    override fun fail(t: Throwable) {
        when (t) {
            is UnknownHostException, is SocketTimeoutException -> {
                activity.networkUnknown(object : () -> Unit {
                    override fun invoke() {
                        NetworkApi.createRequestNewCard(fragment,card,otpCode,onFail,onDone)
                    }
                })
            }
            else -> {
                onFail(t)
            }
        }
    }

    override fun done(result: NewOrderCardInfo) {
        if (result.isSuccess) {
            onDone(result)
        } else {
            ErrorApi.showError(activity, result)
        }
    }
}
