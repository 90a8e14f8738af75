/*
 * Handles the reply to the OTP confirmation for card with otpCode. On a connectivity failure,
 * activity.networkUnknown gets a lambda that re-sends the identical confirmation, and other
 * failures go to onFail. A reply reaches onDone only when isSuccess is true; otherwise ErrorApi
 * shows it.
 */
package uz.anglesey_food.korzinka.network

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.datasource.CardToken
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.room.entity.CardDb

internal class TelroLioConfirmCallback(
    private val activity: MainActivity,
    private val fragment: MoldFragment,
    private val card: CardDb,
    private val otpCode: String,
    private val onFail: (Throwable) -> Unit,
    private val onDone: (CardToken) -> Unit,
    callbackFragment: MoldFragment
) : NetworkCallback<CardToken>(callbackFragment) {
    override fun fail(t: Throwable) {
        when (t) {
            is UnknownHostException,
            is SocketTimeoutException -> activity.networkUnknown {
                NetworkApi.requestTelroLioConfirm(
                    fragment,
                    card,
                    otpCode,
                    onFail,
                    onDone
                )
            }
            else -> onFail(t)
        }
    }

    override fun done(result: CardToken) {
        // An unsuccessful CardToken is shown through ErrorApi.showError, and onDone is not called.
        if (result.isSuccess) {
            onDone(result)
        } else {
            ErrorApi.showError(activity, result)
        }
    }
}
