/*
 * Adapts a string callback into a new-card request. The received string is ignored, and
 * createRequestNewCard is called with the otpCode fixed when this object was built.
 */
package uz.anglesey_food.korzinka.network

import uz.anglesey_food.korzinka.datasource.NewOrderCardInfo
import uz.anglesey_food.korzinka.datasource.NewCard
import uz.anglesey_food.korzinka.mold.MoldFragment

class CreateRequestNewCardWithCode(
    private val fragment: MoldFragment,
    private val card: NewCard,
    private val otpCode: String,
    private val fail: (Throwable) -> Unit,
    private val done: (NewOrderCardInfo) -> Unit
) : (String) -> Unit {
    override fun invoke(p1: String) {
        NetworkApi.createRequestNewCard(fragment, card, otpCode, fail, done)
    }

}
