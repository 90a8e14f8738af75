/*
 * Handles the reply to a change-phone request made without a card and passes it to the caller's
 * handlers. Unknown-host and timeout failures give the activity's network prompt a lambda that
 * sends the same NetworkApi call again. Any other failure goes to failHandler. A reply that is
 * unsuccessful or has no data is shown through ErrorApi.
 */
package uz.anglesey_food.korzinka.network

import uz.anglesey_food.korzinka.datasource.ChangePhoneWithoutCardData
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.datasource.ChangePhoneWithoutCardResponse
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.ui.cards.changePhoneNum.ChangePhoneUserDetailObj

/**
 * fragment is kept for sending the request again, while fragment1 is only handed to the
 * NetworkCallback base.
 */
class ChangePhoneWithoutCardCallback(
    private val activity: MainActivity,
    private val fragment: MoldFragment,
    private val changePhoneUserDetailObj: ChangePhoneUserDetailObj,
    private val failHandler: (Throwable) -> Unit,
    private val doneHandler: (ChangePhoneWithoutCardData) -> Unit,
    fragment1: MoldFragment
) : NetworkCallback<ChangePhoneWithoutCardResponse>(fragment1) {
    override fun fail(t: Throwable) {
        // Connection problems let the user retry the same request
        if (t is UnknownHostException || t is SocketTimeoutException) {
            activity.networkUnknown {
                NetworkApi.changePhoneWithoutCard(
                    fragment,
                    changePhoneUserDetailObj,
                    failHandler,
                    doneHandler
                )
            }
        } else {
            failHandler(t)
        }
    }

    override fun done(result: ChangePhoneWithoutCardResponse) {
        // Both the success flag and non-null data are required, so doneHandler only receives the
        // unwrapped data, never a null.
        if (result.isSuccess && result.data != null) {
            doneHandler(result.data)
        } else {
            ErrorApi.showError(activity, result, false)
        }
    }

}
