/*
 * Fixes the voucher store's type parameters as intent VoucherIntent, state Marker and label
 * VoucherState.
 */
package app.voucher2;

import com.arkivanov.mvikotlin.core.store.Store;

public interface ComponentHandle extends Store<VoucherIntent, Marker, VoucherState> {
}
