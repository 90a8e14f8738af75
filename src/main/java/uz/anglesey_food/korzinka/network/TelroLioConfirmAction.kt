/*
 * Adapts a String-taking callback into a fresh OTP confirmation for card and otpCode. The String
 * argument is ignored, and each invoke issues a new requestTelroLioConfirm call.
 */
package uz.anglesey_food.korzinka.network

import uz.anglesey_food.korzinka.datasource.CardToken
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.room.entity.CardDb

internal class TelroLioConfirmAction(
    private val fragment: MoldFragment,
    private val card: CardDb,
    private val otpCode: String,
    private val onFail: (Throwable) -> Unit,
    private val onDone: (CardToken) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        NetworkApi.requestTelroLioConfirm(fragment, card, otpCode, onFail, onDone)
    }
}
