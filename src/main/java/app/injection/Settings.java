package app.injection;

import com.arkivanov.mvikotlin.core.store.Store;

/**
 * Adds nothing to Store; it only gives that contract its own type: the stores router's store,
 * whose state is the last {@link StoreState}.
 */
public interface Settings extends Store<StoreIntent, StoreState, Object> {
}
