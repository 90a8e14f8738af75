package checkvoucher.display

import X0.d_2
import a1.e_2
import a1.g_2
import f1.a_2
import f1.b_2
import voucher4.VoucherModel

internal class CheckVoucherDataDisplayStore(
        executor: CheckVoucherDataDisplayActor,
        payload: VoucherModel,
        stateKeeper: d_2,
        storeFactory: g_2,
) : CheckVoucherDataDisplayFeature,
    e_2<LoyaltyState, CheckVoucherDataDisplayState, CheckVoucherDataDisplayResult> {

    /**
     * These keys must stay the same, or a saved state is not found on restore.
     */
    private companion object {
        private const val STATE_KEY = "check_voucher_data_display_state"
        private const val STORE_KEY = "check_voucher_data_display_store"
    }

    /**
     * A saved state takes precedence over the payload; the payload's voucher details seed only a
     * fresh store.
     */
    private val store: e_2<LoyaltyState, CheckVoucherDataDisplayState, CheckVoucherDataDisplayResult> =
        storeFactory.a(
            name = STORE_KEY,
            initialState = stateKeeper.d(STATE_KEY, CheckVoucherDataDisplayState::class)
                    ?: CheckVoucherDataDisplayState(payload.voucherDetails),
            executorFactory = { executor },
            reducer = CheckVoucherDataDisplayReducer(),
        )

    override val state: CheckVoucherDataDisplayState
        get() = store.state

    /**
     * The lambda reads the current state each time it is saved, not the state at construction.
     */
    init {
        stateKeeper.c(STATE_KEY) { state }
    }

    override fun a() = store.a()

    override fun b(intent: LoyaltyState) = store.b(intent)

    override fun c(observer: b_2<CheckVoucherDataDisplayState>): a_2 = store.c(observer)

    override fun d(observer: b_2<CheckVoucherDataDisplayResult>): a_2 = store.d(observer)
}
