/*
 * Saves a newly issued card locally, then shows a completion screen. When invoked with the server
 * response, it runs on the fragment's UI scope. It looks up the card by its code on the IO
 * dispatcher, or builds a new one, and copies the response's token and coordinate fields onto it.
 * It writes the card back on IO, reports analytics events, and only then opens the completion
 * screen. A stored card keeps its own phone number.
 */
package uz.anglesey_food.korzinka.ui.cards.otp

import androidx.lifecycle.Lifecycle

import com.facebook.appevents.AppEventsLogger
import com.yandex.metrica.YandexMetrica

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import uz.anglesey_food.korzinka.datasource.NewOrderCardInfo
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.room.entity.CardDb
import uz.anglesey_food.korzinka.ui.cards.CardActionCompleteFragment

class CreateNewCardHandler(
    private val fragment: TelroLioFragment
) : (NewOrderCardInfo) -> Unit {

    override fun invoke(newCardInfo: NewOrderCardInfo) {
        // A response without data is ignored entirely, with no database write, no analytics event
        // and no navigation.
        newCardInfo.data?.let { cardResponse ->
            fragment.uiScope.launch {
                // A card that is not stored yet is created with the phone number it was registered with
                val cardDb = withContext(Dispatchers.IO) {
                    MyRoomDb.getInstance(fragment.requireActivity()).cardDao()
                        .getCardByCardCode(cardResponse.code_card)
                } ?: CardDb(cardResponse.code_card).apply {
                    phoneNum = fragment.newCard!!.mobilePhone
                }
                // These fields are overwritten on a found card as well as a new one. createOn is
                // reset to the current time even when the card was already stored.
                with(cardDb) {
                    token = cardResponse.token
                    qrId = cardResponse.qr_id
                    x = cardResponse.x
                    y = cardResponse.y
                    z = cardResponse.z
                    createOn = System.currentTimeMillis()
                }
                // Saving happens only after every field is set, so the single write carries both
                // the lookup result and the response values.
                withContext(Dispatchers.IO) {
                    MyRoomDb.getInstance(fragment.requireActivity()).cardDao()
                        .updateOrInsertIfNotExist(cardDb)
                }
                YandexMetrica.reportEvent("New card", "created")
                AppEventsLogger.newLogger(fragment.requireContext()).logEvent("New card created")
                // The fragment may detach while the coroutine waits on IO. requireActivity throws
                // when there is no activity, so this check ends the coroutine quietly instead.
                if (fragment.activity == null) return@launch
                val activity = fragment.requireActivity()
                // When the activity is not resumed, the completion screen is skipped rather than
                // postponed; the card is still saved and the events still reported.
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    MoldUtil.addContent(
                        activity,
                        CardActionCompleteFragment.newInstance(
                            newCardInfo.message ?: "",
                            CardActionCompleteFragment.OrderCompleteType.createCard
                        ),
                    )
                }
            }
        }
    }
}
