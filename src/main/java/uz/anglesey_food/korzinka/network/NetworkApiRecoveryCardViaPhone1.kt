/*
 * Handles the response of the card-recovery-by-phone request that carries a verification code.
 * Unknown-host and timeout errors pass activity.networkUnknown a retry that repeats
 * recoveryCardViaPhone with the same card data, code and callbacks. Other errors reach onFail.
 */
package uz.anglesey_food.korzinka.network

import uz.anglesey_food.korzinka.datasource.RecoveryCardViaNumber
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.datasource.RecoveryCard
import uz.anglesey_food.korzinka.datasource.RecoveryCardViaNumberInfo
import uz.anglesey_food.korzinka.mold.MoldFragment

class NetworkApiRecoveryCardViaPhone1(
        private val activity: MainActivity, private val fragment: MoldFragment,
        private val recoveryCard: RecoveryCard,
        private val verCode: String,
        private val onFail: (Throwable) -> Unit,
        private val onDone: (List<RecoveryCardViaNumber>) -> Unit, fragment1: MoldFragment
) : NetworkCallback<RecoveryCardViaNumberInfo>(fragment1) {
    override fun fail(t: Throwable) {
        when (t) {
            is UnknownHostException, is SocketTimeoutException -> {
                activity.networkUnknown(object : () -> Unit {
                    override fun invoke() {
                        NetworkApi.recoveryCardViaPhone(fragment,recoveryCard,verCode,onFail,onDone)
                    }
                })
            }
            else -> {
                onFail(t)
            }
        }
    }

    override fun done(result: RecoveryCardViaNumberInfo) {
        // Both a true isSuccess and a non-null data list are needed. A success with null data is
        // treated like a failure and shown through ErrorApi. The null check also lets result.data
        // be passed where a non-null list is required, and onDone gets only that list, not the
        // rest of the response.
        if (result.isSuccess && result.data != null) {
            onDone(result.data)
        } else {
            ErrorApi.showError(activity, result, false)
        }
    }
}
