/*
 * Routes the outcome of a request typed ChangePhoneGetOtpResponse through the fail and done
 * overrides of NetworkCallback. A missing host or a timeout is shown through ErrorApi, other
 * throwables go to onFail, and a reply goes to onDone only when it succeeds and carries data.
 */
package uz.anglesey_food.korzinka.network

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.ChangePhoneGetOtpResponse
import uz.anglesey_food.korzinka.datasource.Repository
import uz.anglesey_food.korzinka.mold.MoldFragment

internal class ChangePhoneWithCardGetOtpCallback(
    networkFragment: MoldFragment,
    private val activity: MainActivity,
    private val onFail: (t: Throwable) -> Unit,
    private val onDone: (ChangePhoneGetOtpResponse) -> Unit,
    private val fragment: MoldFragment
) : NetworkCallback<ChangePhoneGetOtpResponse>(networkFragment) {

    override fun fail(t: Throwable) {
        // Network errors are not retried here: they become a Repository built locally that carries
        // only the network_unk string, so ErrorApi shows it.
        when (t) {
            is UnknownHostException, is SocketTimeoutException ->
                ErrorApi.showError(
                    activity, Repository(
                        "-1", "",
                        activity.getString(R.string.network_unk)
                    )
                )
            else -> onFail(t)
        }

    }

    override fun done(result: ChangePhoneGetOtpResponse) {
        // onDone gets the whole response rather than its data, which is checked to be non-null
        // first.
        if (!result.isSuccess || result.data == null) {
            ErrorApi.showError(activity, result)
        } else {
            onDone(result)
        }
    }
}
