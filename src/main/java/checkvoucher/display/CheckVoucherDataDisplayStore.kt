/*
 * Wraps an MVIKotlin store for the voucher details display and exposes it through
 * CheckVoucherDataDisplayFeature by forwarding every Store member to the inner store. The inner
 * store starts from the state that consume returns for STATE_KEY, or from the payload's voucher
 * details when that is null. It uses the given actor and a reducer that returns the state
 * unchanged, so the details never change after creation. The current state is registered with the
 * state keeper under the same key, which lets a later instance restore it.
 */
package checkvoucher.display

import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer
import statekeeper.consume
import statekeeper.register
import voucher4.VoucherModel

internal class CheckVoucherDataDisplayStore(
        executor: CheckVoucherDataDisplayActor,
        payload: VoucherModel,
        stateKeeper: StateKeeper,
        storeFactory: StoreFactory,
) : CheckVoucherDataDisplayFeature,
    Store<LoyaltyState, CheckVoucherDataDisplayState, CheckVoucherDataDisplayResult> {

    private companion object {
        private const val STATE_KEY = "check_voucher_data_display_state"
        private const val STORE_KEY = "check_voucher_data_display_store"
    }

    private val store: Store<LoyaltyState, CheckVoucherDataDisplayState, CheckVoucherDataDisplayResult> =
        storeFactory.create(
            name = STORE_KEY,
            initialState = stateKeeper.consume(STATE_KEY, CheckVoucherDataDisplayState::class)
                    ?: CheckVoucherDataDisplayState(payload.voucherDetails),
            executorFactory = { executor },
            reducer = CheckVoucherDataDisplayReducer(),
        )

    override val state: CheckVoucherDataDisplayState
        get() = store.state

    /**
     * The registered supplier reads state when the keeper calls it, so it returns whatever the
     * store holds at that moment rather than the initial state.
     */
    init {
        stateKeeper.register(STATE_KEY) { state }
    }

    override val isDisposed: Boolean
        get() = store.isDisposed

    override fun init() = store.init()

    override fun dispose() = store.dispose()

    override fun accept(intent: LoyaltyState) = store.accept(intent)

    override fun states(observer: Observer<CheckVoucherDataDisplayState>): Disposable = store.states(observer)

    override fun labels(observer: Observer<CheckVoucherDataDisplayResult>): Disposable = store.labels(observer)
}
