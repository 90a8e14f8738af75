/*
 * Confirms recovered cards one by one with the server and saves the returned token data in the
 * local Room database. Each item becomes four multipart text parts sent synchronously by execute,
 * so the job blocks its thread for every card. The first item whose reply is unsuccessful, empty
 * or without data throws and ends the loop. Earlier cards keep their already launched writes, and
 * later cards are never sent.
 */
package uz.anglesey_food.korzinka.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MediaType
import okhttp3.RequestBody
import uz.anglesey_food.korzinka.App
import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.CardToken
import uz.anglesey_food.korzinka.datasource.RecoveryCardViaNumber
import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.room.entity.CardDb
import uz.mold.job.ShortJob

class ConfirmRecoveryJob(
    private val items: List<RecoveryCardViaNumber>,
    private val firebaseToken: String,
    private val roomDbInstance: MyRoomDb,
    private val activity: MainActivity
) : ShortJob<Unit> {
    override fun execute() {

        // Confirms each card and stores the returned token data locally
        for (item in items) {
            // The phone, card code, verification code and firebaseToken are each wrapped as
            // multipart/form-data text, and the same token is sent for every item.
            val prNumber = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), item.pr_phone)
            val codeCard = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), item.code_card)
            val verCode = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), item.ver_code)
            val mToken = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), firebaseToken)
            val response = App.api.telroLioConfirm(prNumber, codeCard, verCode, mToken).execute()

            if (response.isSuccessful) {
                val cardToken: CardToken? = response.body()
                if (cardToken != null) {
                    if (cardToken.data != null) {
                        // The database write runs in a fresh IO-dispatched scope, so execute moves
                        // on to the next card, or returns, without waiting for it.
                        CoroutineScope(Dispatchers.IO + Job()).launch {
                            val cardDao = roomDbInstance.cardDao()
                            var myCard = cardDao.getCardByCardCode(item.code_card)
                            // A card not found locally is created from its code, and only then is
                            // its phone set. Existing cards keep their stored phone.
                            if (myCard == null) {
                                myCard = CardDb(item.code_card)
                                myCard.phoneNum = item.pr_phone
                            }
                            val cardData = cardToken.data
                            myCard.token = cardData.token
                            myCard.qrId = cardData.qr_id
                            myCard.x = cardData.x
                            myCard.y = cardData.y
                            myCard.z = cardData.z
                            // createOn records the save time in epoch milliseconds, and
                            // updateOrInsertIfNotExist stores the card whether it was found or
                            // newly built.
                            myCard.createOn = System.currentTimeMillis()
                            cardDao.updateOrInsertIfNotExist(myCard)
                        }
                    } else {
                        throw RuntimeException(cardToken.message)
                    }
                } else {
                    val errorBody =
                        response.errorBody()?.string() ?: activity.getString(R.string.unk_error)
                    throw RuntimeException(errorBody)
                }
            } else {
                val errorBody =
                    response.errorBody()?.string() ?: activity.getString(R.string.unk_error)
                throw RuntimeException(errorBody)
            }

        }

    }
}
