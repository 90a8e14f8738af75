package uz.anglesey_food.korzinka.network

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.datasource.NewCard
import uz.anglesey_food.korzinka.datasource.NewOrderCardInfo
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.mold.MoldFragment

/**
 * Error handler for the push token fetch before the new-card request. Only unknown host and
 * timeout lead to a retry. Any other exception stores the "empty_token" placeholder, so the next
 * request goes out without a token, closes the dialog and is passed to onFail.
 */
internal class NetworkApiCreateRequestNewCard2(
        private val activity: MainActivity, private val fragment: MoldFragment, private val card: NewCard, private val otpCode: String,
        private val onFail: (Throwable) -> Unit,
        private val onDone: (NewOrderCardInfo) -> Unit): (Exception) -> Unit {
    override fun invoke(it: Exception) {
        when (it) {
            is UnknownHostException, is SocketTimeoutException -> {
                // The retry repeats the request with the original fragment, card and OTP code.
                activity.networkUnknown(object : () -> Unit {
                    override fun invoke() {
                        NetworkApi.createRequestNewCard(fragment,card,otpCode,onFail,onDone)
                    }
                })
            }
            else -> {
                // Any other error resets the stored Firebase token and is reported to the caller
                Pref.firebaseToken = "empty_token"
                activity.progressDialog?.dismiss()
                onFail(it)
            }
        }
    }
}
