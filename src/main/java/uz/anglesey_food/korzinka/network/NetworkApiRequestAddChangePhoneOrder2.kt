/*
 * Decides what happens when an exception occurs before the change-phone order request goes out.
 * Unknown-host and timeout exceptions hand activity.networkUnknown a lambda that calls
 * NetworkApi.requestAddChangePhoneOrder again with the captured fragment, callbacks, OTP code and
 * ChangePhoneGetOtpObj. Every other exception takes the non-retry branch.
 */
package uz.anglesey_food.korzinka.network

import uz.anglesey_food.korzinka.datasource.CreateOrderResponse
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.ui.cards.changePhoneNum.ChangePhoneGetOtpObj

/**
 * Exception handler for the push token fetch before the change-phone order request.
 */
internal class NetworkApiRequestAddChangePhoneOrder2(private val activity: MainActivity,
                                                    private val fragment: MoldFragment,
                                                    private val onFail: (Throwable) -> Unit,
                                                    private val onDone: (CreateOrderResponse) -> Unit,
                                                    private val otpCode: String,
                                                    private val myObj: ChangePhoneGetOtpObj)
    : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        when (it) {
            is UnknownHostException, is SocketTimeoutException -> {
                // Nothing is written to Pref on this path, so the stored Firebase token is left as
                // it was for the retried request.
                activity.networkUnknown(object : () -> Unit {
                    override fun invoke() {
                        NetworkApi.requestAddChangePhoneOrder(fragment,onFail,onDone,otpCode,myObj)
                    }
                })
            }
            else -> {
                // Any other error resets the stored Firebase token and is reported to the caller
                Pref.firebaseToken = "empty_token"
                // onFail gets the original exception object, after the token has already been
                // overwritten.
                onFail(it)
            }
        }
    }
}
