/*
 * Applies a confirmed card token to an existing card and moves to that card's dashboard. Copying
 * the fields and saving them through the card DAO run in a coroutine on the fragment's IO scope.
 * Navigation runs straight after the launch call returns, without waiting for that coroutine.
 */
package uz.anglesey_food.korzinka.ui.cards.otp

import androidx.lifecycle.Lifecycle

import kotlinx.coroutines.launch

import uz.anglesey_food.korzinka.datasource.CardToken
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.room.entity.CardDb
import uz.anglesey_food.korzinka.ui.cards.dashboard.DashboardFragment

class TelroLioConfirmHandler(
    private val fragment: TelroLioFragment,
    private val card: CardDb
) : (CardToken) -> Unit {

    override fun invoke(cardToken: CardToken) {
        // launch returns at once, so the dashboard can open before the card is saved. If the
        // token's data is null, the !! throws inside this coroutine.
        fragment.ioScope.launch {
            val data = cardToken.data!!
            with(card) {
                token = data.token
                qrId = data.qr_id
                x = data.x
                y = data.y
                z = data.z
            }
            MyRoomDb.getInstance(fragment.requireActivity())
                .cardDao().updateOrInsertIfNotExist(card)
        }
        if (fragment.activity == null) return
        val activity = fragment.requireActivity()
        // This replaces the current content, while the new-card flow adds a screen on top. The
        // dashboard opens only while the activity is resumed.
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            MoldUtil.replaceContent(
                activity,
                DashboardFragment.newInstance(
                    card.cardCode
                )
            )
        }
    }
}
