package app.common.di;

import com.arkivanov.mvikotlin.core.store.Store;

/**
 * Declares no members of its own and only extends Store.
 */
public interface Feature extends Store<TypeSelectIntent, TypeSelectState, TypeSelectAction> {
}
