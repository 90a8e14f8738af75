/*
 * Declares the redeem screen's contract: its state, the four user actions, and the sealed inputs
 * and results it exchanges as StateHolder values.
 */
package app.voucher4

import app.cache.Connectable
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent
import state.StateHolder
import app.result2.CheckVoucherDataInputState
import voucher2.VoucherDetails

interface RedeemScreen : LifecycleComponent, Connectable {
    val state: Value<CheckVoucherDataInputState>

    fun confirm()
    fun dismiss()
    fun onClose()
    fun submitCode(code: String)

    sealed interface CodeInput : StateHolder {
        class Code(val code: String) : CodeInput
    }

    /**
     * Sealed, so a when expression over Result is complete with Loaded, Success and Failure.
     */
    sealed interface Result : StateHolder {
        class Loaded(val voucherData: VoucherDetails) : Result
        object Success : Result
        object Failure : Result
    }
}
