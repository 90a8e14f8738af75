/*
 * Fetches history for one card or for every stored card through App.api.cardHistory. A reply that
 * succeeds with data goes to onDone, any other reply is shown through ErrorApi, and transport
 * errors go straight to onFail.
 */
package uz.anglesey_food.korzinka.network

import androidx.fragment.app.FragmentActivity

import okhttp3.MultipartBody

import uz.anglesey_food.korzinka.App
import uz.anglesey_food.korzinka.datasource.CardHistory
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.room.entity.CardDb

internal suspend fun fetchCardHistory(
    card: CardDb?,
    roomDbInstance: MyRoomDb,
    onFail: (Throwable) -> Unit,
    onDone: (CardHistory) -> Unit,
    activity: FragmentActivity,
    fragment: MoldFragment) {
    // Without a specific card, the history of every stored card is requested
    val list = (if (card != null) listOf(card.token) else roomDbInstance.cardDao().getAllCards()
        ?.map { it.token } ?: return).map {
        // Each token becomes its own part under the one name token[], so two cards send two parts.
        MultipartBody.Part.createFormData("token[]", it)
    }
    // A null or empty card list ends here, with no request sent and no callback run.
    if (list.isEmpty()) return
    App.api.cardHistory(list).enqueue(object :
        NetworkCallback<CardHistory>(fragment) {
        override fun fail(t: Throwable) {
            onFail(t)
        }

        override fun done(result: CardHistory) {
            if (result.isSuccess && result.data != null) {
                onDone(result)
            } else {
                ErrorApi.showError(activity, result)
            }
        }
    })
}
