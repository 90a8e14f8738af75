/*
 * Handles the reply to a delete request for one CardDb. On a missing host or a timeout,
 * MainActivity.networkUnknown gets a closure that calls NetworkApi.requestDeleteCard again with
 * the same fragment, card and both callbacks. Other throwables go to onFail, an unsuccessful reply
 * is shown through ErrorApi, and a successful one reaches onDone.
 */
package uz.anglesey_food.korzinka.network

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.datasource.Repository
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.room.entity.CardDb

internal class DeleteCardCallback(
    networkFragment: MoldFragment,
    private val activity: MainActivity,
    private val fragment: MoldFragment,
    private val card: CardDb,
    private val onFail: (t: Throwable) -> Unit,
    private val onDone: (result: Repository) -> Unit
): NetworkCallback<Repository>(networkFragment) {
    override fun fail(t: Throwable) {
        when (t) {
            is UnknownHostException, is SocketTimeoutException
            -> {
                // Retry the same request once the user reacts to the network error
                activity.networkUnknown {
                    NetworkApi.requestDeleteCard(
                        fragment,
                        card,
                        onFail,
                        onDone
                    )
                }
            }
            else -> onFail(t)
        }
    }

    override fun done(result: Repository) {
        // Only isSuccess is checked; the data field of the reply is never looked at.
        if (!result.isSuccess) {
            ErrorApi.showError(activity, result)
        } else {
            onDone(result)
        }
    }
}
