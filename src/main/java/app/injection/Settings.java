package app.injection;

import com.arkivanov.mvikotlin.core.store.Store;

/**
 * Adds nothing to Store; it only gives that contract its own type.
 */
public interface Settings extends Store {
}
