/*
 * Messages StoreExecutor dispatches while fetching voucher details: Loading first, then Tagged,
 * Ready and Empty on success, or Failure.
 */
package app.screen3

import voucher.VoucherViewRenderer

public sealed interface VoucherViewState {
    public class Tagged(public val tag: String?) : VoucherViewState
    public object Loading : VoucherViewState
    public object Empty : VoucherViewState
    public object Failure : VoucherViewState
    public class Ready(public val data: VoucherViewRenderer) : VoucherViewState
}
