/*
 * Handles the reply to a status toggle request for one card, described by card, otpCode and type.
 * A connectivity failure does not end the call. Instead, fail hands activity.networkUnknown a
 * lambda that issues requestAddToggleCardStatusOrder again with the stored arguments, so these
 * fields must keep the original request values.
 */
package uz.anglesey_food.korzinka.network

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.datasource.BlockCardResponse
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.room.entity.CardDb
import uz.anglesey_food.korzinka.ui.cards.CardToggleStatusRequestType

internal class AddToggleCardStatusOrderCallback(
    private val activity: MainActivity,
    private val fragment: MoldFragment,
    private val card: CardDb,
    private val otpCode: String,
    private val type: CardToggleStatusRequestType,
    private val onFail: (Throwable) -> Unit,
    private val onDone: (BlockCardResponse) -> Unit,
    callbackFragment: MoldFragment
) : NetworkCallback<BlockCardResponse>(callbackFragment) {
    override fun fail(t: Throwable) {
        // Only UnknownHostException and SocketTimeoutException lead to the re-send lambda. Any
        // other Throwable goes straight to onFail.
        when (t) {
            is UnknownHostException,
            is SocketTimeoutException -> activity.networkUnknown {
                NetworkApi.requestAddToggleCardStatusOrder(
                    fragment,
                    card,
                    otpCode,
                    type,
                    onFail,
                    onDone
                )
            }
            else -> onFail(t)
        }
    }

    override fun done(result: BlockCardResponse) = when {
        // A false isSuccess sends the reply to ErrorApi.showError, and onDone is not called.
        result.isSuccess -> {
            onDone(result)
        }
        else -> ErrorApi.showError(activity, result)
    }

}
