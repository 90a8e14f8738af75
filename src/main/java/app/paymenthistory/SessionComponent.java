/*
 * Extends Store without type arguments, so intent, state and label types go unchecked.
 */
package app.paymenthistory;

import com.arkivanov.mvikotlin.core.store.Store;

public interface SessionComponent extends Store {
    
}
