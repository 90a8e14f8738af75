/*
 * Handles the response of the card-recovery user-data check. Unknown-host and timeout errors hand
 * activity.networkUnknown a lambda that reruns NetworkApi.recoveryCardUserDataVerification with
 * the same recoveryCard and callbacks. Other errors go to onFail.
 */
package uz.anglesey_food.korzinka.network

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.datasource.RecoveryCard
import uz.anglesey_food.korzinka.datasource.RecoveryCardViaNumberInfo
import uz.anglesey_food.korzinka.mold.MoldFragment

class NetworkApiRecoveryCardUserDataVerification1(
        private val activity: MainActivity, private val fragment: MoldFragment,
        private val recoveryCard: RecoveryCard,
        private val onFail: (Throwable) -> Unit,
        private val onDone: () -> Unit, fragment1: MoldFragment
) : NetworkCallback<RecoveryCardViaNumberInfo>(fragment1) {
    override fun fail(t: Throwable) {
        when (t) {
            is UnknownHostException, is SocketTimeoutException -> {
                activity.networkUnknown(object : () -> Unit {
                    override fun invoke() {
                        NetworkApi.recoveryCardUserDataVerification(fragment,recoveryCard,onFail,onDone)
                    }
                })
            }
            else -> {
                onFail(t)
            }
        }
    }

    /**
     * Only the isSuccess flag is read here. onDone takes no arguments, so the response body is not
     * passed on. An unsuccessful response is handed to ErrorApi.showError together with the extra
     * false argument.
     */
    override fun done(result: RecoveryCardViaNumberInfo) {
        if (result.isSuccess) {
            onDone()
        } else {
            ErrorApi.showError(activity, result, false)
        }
    }
}
