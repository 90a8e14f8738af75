/*
 * Handles the response of the add-card request for a given phone and card number. Unknown-host and
 * timeout errors give activity.networkUnknown a retry that repeats requestAddCard with the same
 * numbers and callbacks. Other errors are passed to onFail.
 */
package uz.anglesey_food.korzinka.network

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.datasource.Repository
import uz.anglesey_food.korzinka.mold.MoldFragment

class NetworkApiRequestAddCard1(
        private val activity: MainActivity, private val fragment: MoldFragment, private val phoneNumber: String, private val cardNumber: String,
        private val onFail: (Throwable) -> Unit,
        private val onDone: (Repository) -> Unit, fragment1: MoldFragment
) : NetworkCallback<Repository>(fragment1) {
    override fun fail(t: Throwable) {
        when (t) {
            is UnknownHostException, is SocketTimeoutException -> {
                activity.networkUnknown(object : () -> Unit {
                    override fun invoke() {
                        NetworkApi.requestAddCard(fragment,phoneNumber,cardNumber,onFail,onDone)
                    }
                })
            }
            else -> {
                onFail(t)
            }
        }
    }

    override fun done(result: Repository) {
        // Only isSuccess decides the branch. When it is true, the full Repository goes to onDone.
        // When it is false, ErrorApi.showError gets it instead, and onDone is not called.
        if (result.isSuccess) {
            onDone(result)
        } else {
            ErrorApi.showError(activity, result)
        }
    }
}
