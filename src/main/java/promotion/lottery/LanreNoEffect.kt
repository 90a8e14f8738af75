/*
 * Sealed set of one-off lottery effects, each also a StateHolder: parameterless terms and result
 * signals, a voucher banner tied to a BenefitsParent, and a voucher display effect.
 */
package promotion.lottery

import state.StateHolder
import app.benefits.BenefitsParent

sealed interface LanreNoEffect : StateHolder {

    object ShowTermsEffect : LanreNoEffect
    object ShowResultEffect : LanreNoEffect

    class Banner(
        val image: String,
        val title: String,
        val description: String,
        val voucherName: String,
        val voucherCode: String,
        val badge: String?,
        val parent: BenefitsParent,
    ): LanreNoEffect

    class ShowVoucherEffect(val voucherName: String, val voucherCode: String) :
        LanreNoEffect
}
