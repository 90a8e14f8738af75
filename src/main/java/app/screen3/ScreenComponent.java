/*
 * MVIKotlin store that takes UiState inputs, holds VoucherDetailsOverviewState and emits
 * VoucherEffect.
 */
package app.screen3;

import com.arkivanov.mvikotlin.core.store.Store;

public interface ScreenComponent extends Store<UiState, VoucherDetailsOverviewState, VoucherEffect> {
}
