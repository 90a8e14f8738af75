package checkvoucher.display

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The check-voucher display store as its screen sees it.
 */
internal interface CheckVoucherDataDisplayFeature :
    Store<LoyaltyState, CheckVoucherDataDisplayState, CheckVoucherDataDisplayResult>
