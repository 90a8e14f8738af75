/*
 * Request step for the change-phone order. Each invocation issues
 * NetworkApi.requestAddChangePhoneOrder with the fragment, callbacks, OTP code and
 * ChangePhoneGetOtpObj captured at construction, so repeated calls use the same inputs.
 */
package uz.anglesey_food.korzinka.network

import uz.anglesey_food.korzinka.datasource.CreateOrderResponse
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.ui.cards.changePhoneNum.ChangePhoneGetOtpObj

internal class NetworkApiRequestAddChangePhoneOrder1(
    private val fragment: MoldFragment,
    private val onFail: (Throwable) -> Unit,
    private val onDone: (CreateOrderResponse) -> Unit,
    private val otpCode: String,
    private val myObj: ChangePhoneGetOtpObj
) : (String) -> Unit {
    override fun invoke(it: String) {
        NetworkApi.requestAddChangePhoneOrder(fragment,onFail,onDone,otpCode,myObj)
    }
}
