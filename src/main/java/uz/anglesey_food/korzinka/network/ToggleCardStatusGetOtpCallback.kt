/*
 * Handles the result of the OTP request that toggles a card's status. Unknown-host and timeout
 * failures show the network prompt from MainActivity, whose action repeats
 * NetworkApi.toggleCardStatusGetOtp with the same card, type and callbacks. Other failures are
 * passed to onFail. A Repository with isSuccess true goes to onDone, and any other Repository goes
 * to ErrorApi.showError.
 */
package uz.anglesey_food.korzinka.network

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.datasource.Repository
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.room.entity.CardDb
import uz.anglesey_food.korzinka.ui.cards.CardToggleStatusRequestType

class ToggleCardStatusGetOtpCallback(
    private val activity: MainActivity,
    private val requestFragment: MoldFragment,
    private val card: CardDb,
    private val type: CardToggleStatusRequestType,
    private val onFail: (result: Throwable) -> Unit,
    private val onDone: (result: Repository) -> Unit,
    fragment: MoldFragment,
) : NetworkCallback<Repository>(fragment) {

    override fun fail(t: Throwable) {
        when (t) {
            // Connectivity problems: let the user retry the same request
            is UnknownHostException, is SocketTimeoutException -> {
                activity.networkUnknown {
                    // Only the prompt's action sends the retry, so nothing is resent until the
                    // user responds.
                    NetworkApi.toggleCardStatusGetOtp(
                        requestFragment, card, type, onFail, onDone
                    )
                }
            }
            else -> {
                onFail.invoke(t)
            }
        }
    }

    /**
     * Transport and HTTP errors never reach here; the base class routes them to fail, so this
     * handles only server-reported failure flags.
     */
    override fun done(result: Repository) {
        if (result.isSuccess) {
            onDone.invoke(result)
        } else {
            ErrorApi.showError(activity, result)
        }
    }

}
