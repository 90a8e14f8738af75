package app.auth2;

import com.arkivanov.mvikotlin.core.store.Store;

/**
 * Store contract for the authentication component.
 */
public interface ComponentContract<Intent, State, Label> extends Store<Intent, State, Label> {
}
