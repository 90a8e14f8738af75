/*
 * Handles the reply to the OTP request in the change-phone-without-card flow, following the same
 * pattern as the change-phone callback. Timeouts and unknown hosts hand the activity a retry
 * lambda, which sends the request again with the same myObj and handlers. Other errors go to
 * failHandler, and unsuccessful or empty replies are shown by ErrorApi.
 */
package uz.anglesey_food.korzinka.network

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.datasource.ChangePhoneGetOtpResponse
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.ui.cards.changePhoneNum.ChangePhoneGetOtpObj

class ChangePhoneWithoutCardGetOtpCallback(
    private val activity: MainActivity,
    private val fragment: MoldFragment,
    private val myObj: ChangePhoneGetOtpObj,
    private val failHandler: (Throwable) -> Unit,
    private val doneHandler: (ChangePhoneGetOtpResponse) -> Unit,
    fragment1: MoldFragment
) : NetworkCallback<ChangePhoneGetOtpResponse>(fragment1) {
    override fun fail(t: Throwable) {
        // Connection problems let the user retry the same request
        if (t is UnknownHostException || t is SocketTimeoutException) {
            activity.networkUnknown {
                NetworkApi.changePhoneWithoutCardGetOtp(
                    fragment,
                    myObj,
                    failHandler,
                    doneHandler
                )
            }
        } else {
            failHandler(t)
        }
    }

    override fun done(result: ChangePhoneGetOtpResponse) {
        // Unlike the change-phone callback, doneHandler receives the whole response, though data
        // must still be non-null.
        if (result.isSuccess && result.data != null) {
            doneHandler(result)
        } else {
            ErrorApi.showError(activity, result, false)
        }
    }
}
