/*
 * Failure handler for the recovery confirmation job. The progress dialog is dismissed first on
 * every failure. Unknown-host and timeout errors then let the activity offer a retry, which runs
 * confirmRecoveryViaPhone again with the same items, callbacks and database. Any other error goes
 * to fail.
 */
package uz.anglesey_food.korzinka.network

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.datasource.RecoveryCardViaNumber
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.mold.job.Promise

class ConfirmRecoveryFail(
    private val activity: MainActivity,
    private val fragment: MoldFragment,
    private val items: List<RecoveryCardViaNumber>,
    private val fail: (Throwable) -> Unit,
    private val done: () -> Unit,
    private val roomDbInstance: MyRoomDb
) : Promise.OnFail {
    override fun onFail(e: Throwable) {
        activity.progressDialog?.dismiss()
        if (e is UnknownHostException || e is SocketTimeoutException) {
            activity.networkUnknown {
                NetworkApi.confirmRecoveryViaPhone(fragment, items, fail, done, roomDbInstance)
            }

        } else {
            fail(e)
        }
    }
}
