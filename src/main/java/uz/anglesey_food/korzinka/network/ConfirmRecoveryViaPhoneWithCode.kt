/*
 * Adapts a string callback into a new attempt at the phone-based recovery confirmation. The
 * received string is ignored, and confirmRecoveryViaPhone is called with the arguments captured at
 * construction.
 */
package uz.anglesey_food.korzinka.network

import uz.anglesey_food.korzinka.datasource.RecoveryCardViaNumber
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.room.MyRoomDb

class ConfirmRecoveryViaPhoneWithCode(
    private val fragment: MoldFragment,
    private val items: List<RecoveryCardViaNumber>,
    private val fail: (Throwable) -> Unit,
    private val done: () -> Unit,
    private val roomDbInstance: MyRoomDb
) : (String) -> Unit {
    override fun invoke(p1: String) {
        NetworkApi.confirmRecoveryViaPhone(fragment, items, fail, done, roomDbInstance)
    }
}
