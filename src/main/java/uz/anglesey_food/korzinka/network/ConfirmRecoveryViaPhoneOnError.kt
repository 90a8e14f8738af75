/*
 * Error callback for confirming card recovery by phone, called with the failing exception.
 * Unknown-host and timeout errors give the activity a retry that repeats confirmRecoveryViaPhone
 * with the same arguments. The progress dialog stays open for that retry. Every other error takes
 * the branch below.
 */
package uz.anglesey_food.korzinka.network

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.datasource.RecoveryCardViaNumber
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.room.MyRoomDb

class ConfirmRecoveryViaPhoneOnError(
    private val activity: MainActivity,
    private val fragment: MoldFragment,
    private val items: List<RecoveryCardViaNumber>,
    private val fail: (Throwable) -> Unit,
    private val done: () -> Unit,
    private val roomDbInstance: MyRoomDb
) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        if (e is UnknownHostException || e is SocketTimeoutException) {
            activity.networkUnknown {
                NetworkApi.confirmRecoveryViaPhone(fragment, items, fail, done, roomDbInstance)
            }
        } else {
            // Any other error falls back to a placeholder Firebase token, closes the dialog and is
            // reported to the caller
            Pref.firebaseToken = "empty_token"
            activity.progressDialog?.dismiss()
            fail(e)
        }
    }

}
