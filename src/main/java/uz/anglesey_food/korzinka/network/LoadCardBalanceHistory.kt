/*
 * Requests balance history for stored cards. It reads every card from Room on the IO dispatcher,
 * turns the chosen tokens into multipart form fields and enqueues the cardBalanceHistory call. The
 * anonymous NetworkCallback then shows connectivity errors and unsuccessful results through
 * ErrorApi, and passes other failures to onFail and usable data to onDone.
 */
package uz.anglesey_food.korzinka.network

import uz.anglesey_food.korzinka.datasource.CardBalance
import androidx.fragment.app.FragmentActivity
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import uz.anglesey_food.korzinka.App
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.CardBalanceRepository
import uz.anglesey_food.korzinka.datasource.Repository
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.room.entity.CardDb

internal suspend fun loadCardBalanceHistory(
    roomDbInstance: MyRoomDb,
    card: CardDb?,
    activity: FragmentActivity,
    onFail: (Throwable) -> Unit,
    onDone: (List<CardBalance>) -> Unit,
    fragment: MoldFragment,
) {
    // The Room query runs on Dispatchers.IO. The function then resumes in the caller's context to
    // build and enqueue the request.
    val cards = withContext(Dispatchers.IO) {
        roomDbInstance.cardDao().getAllCards()
    }
    // With no stored cards, nothing is requested and neither onFail nor onDone runs, even when a
    // card argument is given.
    if (cards.isNullOrEmpty()) {
        return
    }
    // Without a specific card, the balance history is requested for every stored card
    val tokens = (if (card == null) cards.map { it.token } else listOf(card.token))
        .map { MultipartBody.Part.createFormData("token[]", it) }
    // Each token becomes its own "token[]" form part. For example, three stored cards with card
    // null send three parts, while a given card sends only its own token.
    App
        .api
        .cardBalanceHistory(tokens)
        .enqueue(object : NetworkCallback<CardBalanceRepository>(fragment) {
            override fun fail(t: Throwable) {
                when (t) {
                    is UnknownHostException,
                    is SocketTimeoutException -> ErrorApi.showError(
                        activity,
                        Repository(
                            "-1",
                            "",
                            activity.getString(R.string.network_unk)
                        )
                    )
                    else -> onFail(t)
                }
            }

            override fun done(result: CardBalanceRepository) {
                val data = result.data
                when {
                    // Success also requires non-null data, so the !! cannot throw. data is read
                    // once into a local, so the check and the call see the same value.
                    result.isSuccess.and(data != null) -> {
                        onDone(data!!)
                    }
                    else -> {
                        ErrorApi.showError(activity, result)
                    }
                }
            }
        })
}
