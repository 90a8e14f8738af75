/*
 * Folds the actor's messages into the form state. Field messages replace one text field. The three
 * send messages each replace the whole SendFeedbackState so that exactly one flag is set.
 */
package app.profile.contact

import app.profile.contact.FeedbackNewUserState.SendFeedbackState
import app.profile.contact.ProfileDetail.ClearDetail
import app.profile.contact.ProfileDetail.EmailDetail
import app.profile.contact.ProfileDetail.NameDetail
import app.profile.contact.ProfileDetail.NoneDetail
import app.profile.contact.ProfileDetail.SubmitDetail
import app.profile.contact.ProfileDetail.SurnameDetail
import com.arkivanov.mvikotlin.core.store.Reducer

class FeedbackNewUserReducer: Reducer<FeedbackNewUserState, ProfileDetail> {
    /**
     * Each send message builds a fresh SendFeedbackState rather than changing one flag, so earlier
     * flags do not survive. For example, ClearDetail after a failure gives isLoad true and
     * isFailure false. isCompetitorBill is not changed by any message.
     */
    override fun FeedbackNewUserState.reduce(msg: ProfileDetail): FeedbackNewUserState = when(msg) {
        is EmailDetail -> copy(email = msg.email)
        is NameDetail -> copy(name = msg.name)
        is SurnameDetail -> copy(surname = msg.surname)
        is NoneDetail ->
            copy(
                sendFeedbackState = SendFeedbackState(
                    isSuccess = false,
                    isFailure = true,
                    isLoad = false
                ))
        is ClearDetail -> copy(
            sendFeedbackState = SendFeedbackState(
                isSuccess = false,
                isFailure = false,
                isLoad = true
            )
        )
        is SubmitDetail -> copy(
            sendFeedbackState = SendFeedbackState(
                isSuccess = true,
                isFailure = false,
                isLoad = false
            )
        )
    }
}
