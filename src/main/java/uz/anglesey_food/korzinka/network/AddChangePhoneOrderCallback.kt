/*
 * Routes the outcome of a request that returns CreateOrderResponse either to the caller's lambdas
 * or to ErrorApi. Network-level failures arrive in fail and parsed replies arrive in done.
 * callbackFragment is only passed to the NetworkCallback base.
 */
package uz.anglesey_food.korzinka.network

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.CreateOrderResponse
import uz.anglesey_food.korzinka.datasource.Repository
import uz.anglesey_food.korzinka.mold.MoldFragment

internal class AddChangePhoneOrderCallback(
    private val activity: MainActivity,
    private val onFail: (Throwable) -> Unit,
    private val onDone: (CreateOrderResponse) -> Unit,
    private val fragment: MoldFragment,
    callbackFragment: MoldFragment
) : NetworkCallback<CreateOrderResponse>(callbackFragment) {
    override fun fail(t: Throwable) {
        // Unknown host and socket timeout are shown as a Repository built from the network_unk
        // string, so onFail never receives them. Every other Throwable goes to onFail.
        when (t) {
            is UnknownHostException,
            is SocketTimeoutException -> ErrorApi.showError(
                activity,
                Repository(
                    "-1",
                    "",
                    activity.getString(R.string.network_unk)
                )
            )
            else -> onFail(t)
        }
    }

    override fun done(result: CreateOrderResponse) = when {
        // A reply whose isSuccess is false is given to ErrorApi.showError as it is, so onDone only
        // sees successful replies.
        result.isSuccess -> {
            onDone(result)
        }
        else -> {
            ErrorApi.showError(activity, result)
        }
    }

}
