/*
 * Folds VoucherViewState messages into VoucherDetailsOverviewState. Tag and data messages each
 * fill one field, while status messages replace the request state.
 */
package app.screen3

import com.arkivanov.mvikotlin.core.store.Reducer

class VoucherDetailsOverviewReducer : Reducer<VoucherDetailsOverviewState, VoucherViewState> {
    /**
     * Each status message builds a fresh DetailsRequestState with one flag set, which clears the
     * earlier flags. Tagged and Ready leave the request state unchanged.
     */
    override fun VoucherDetailsOverviewState.reduce(
        msg: VoucherViewState
    ): VoucherDetailsOverviewState = when (msg) {
        is VoucherViewState.Tagged -> copy(cardNumber = msg.tag)
        is VoucherViewState.Ready  -> copy(voucher = msg.data)
        is VoucherViewState.Loading -> copy(
            requestState = VoucherDetailsOverviewState.DetailsRequestState(isLoad = true)
        )
        is VoucherViewState.Failure -> copy(
            requestState = VoucherDetailsOverviewState.DetailsRequestState(isFailure = true)
        )
        is VoucherViewState.Empty -> copy(
            requestState = VoucherDetailsOverviewState.DetailsRequestState(isSuccess = true)
        )
    }
}
