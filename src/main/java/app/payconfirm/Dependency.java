/*
 * MVIKotlin store contract typed by PayConfirmIntent, PayConfirmState and PayConfirmAction, adding
 * no members.
 */
package app.payconfirm;

import com.arkivanov.mvikotlin.core.store.Store;

public interface Dependency extends Store<PayConfirmIntent, PayConfirmState, PayConfirmAction> {
}
