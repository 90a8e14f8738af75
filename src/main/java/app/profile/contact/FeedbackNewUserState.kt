/*
 * Holds the form's text fields and send progress as a parcelable value, so the store can save and
 * restore it.
 */
package app.profile.contact

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedbackNewUserState(
    val name: String = "",
    val email: String = "",
    val surname: String = "",
    val sendFeedbackState: SendFeedbackState = SendFeedbackState(),
    val isCompetitorBill: Boolean = false
): Parcelable {
    /**
     * True only when name and surname are non-blank and no send is loading. Email is not checked,
     * so an empty email still counts as valid.
     */
    val isValid: Boolean
        get() =
            !(this.name.isBlank() || this.surname.isBlank() || this.sendFeedbackState.isLoad)

    @Parcelize
    data class SendFeedbackState(
        val isLoad: Boolean = false,
        val isFailure: Boolean = false,
        val isSuccess: Boolean = false
    ): Parcelable
}
