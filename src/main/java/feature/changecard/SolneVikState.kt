/*
 * Parcelable screen state holding the card number and type plus the loading, success and failure
 * flags of the code request.
 */
package feature.changecard

import android.os.Parcelable
import app.data.type.CardType
import kotlinx.parcelize.Parcelize

@Parcelize
data class SolneVikState(
    val cardNumber: String,
    val otpCodeRequestState : OtpCodeRequestState = OtpCodeRequestState(),
    val type: CardType,
) : Parcelable {

    @Parcelize
    data class OtpCodeRequestState(
        val isLoad: Boolean = false,
        val isSuccess: Boolean = false,
        val isFailure: Boolean = false
    ) : Parcelable
}
