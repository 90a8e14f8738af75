/*
 * Wraps a ScreenState in a StateHolder that exposes the matching ScreenAction: Dismissed maps to
 * Dismiss and VoucherInfo maps to Voucher.
 */
package app.rx

import app.screen.ScreenState
import state.StateHolder
import presenter.ScreenStore.ScreenAction

fun ScreenState.toStateHolder() =
    object : StateHolder<ScreenAction> {
        // This is a getter, so the when runs again on every read; expiryDate is passed as details.
        override val state: ScreenAction
            get() = when (this@toStateHolder) {
                is ScreenState.Dismissed ->
                    ScreenAction.Dismiss

                is ScreenState.VoucherInfo ->
                    ScreenAction.Voucher(
                        code = code,
                        description = description,
                        details = expiryDate
                    )
            }
    }
