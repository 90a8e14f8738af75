package uz.anglesey_food.korzinka.network

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.datasource.CardToken
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.room.entity.CardDb

internal class TelroLioConfirmFailHandler(
    private val activity: MainActivity,
    private val fragment: MoldFragment,
    private val card: CardDb,
    private val otpCode: String,
    private val onFail: (Throwable) -> Unit,
    private val onDone: (CardToken) -> Unit
) : (Exception) -> Unit {
    /**
     * Connectivity errors offer a retry of the same OTP confirmation. Any other exception stores
     * "empty_token" as the Firebase token, so the next confirmation goes out without one, closes
     * the dialog and is passed to onFail.
     */
    override fun invoke(it: Exception) {
        when (it) {
            is UnknownHostException,
            is SocketTimeoutException ->
                activity.networkUnknown {
                    NetworkApi.requestTelroLioConfirm(
                        fragment,
                        card,
                        otpCode,
                        onFail,
                        onDone
                    )
                }
            else -> {
                Pref.setFirebaseToken("empty_token")
                activity.progressDialog?.dismiss()
                onFail(it)
            }
        }
    }
}
