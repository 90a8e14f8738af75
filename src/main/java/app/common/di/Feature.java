package app.common.di;

import com.arkivanov.mvikotlin.core.store.Store;

/**
 * Declares no members of its own and only extends e_2.
 */
public interface Feature extends Store<TypeSelectIntent, TypeSelectState, TypeSelectAction> {
}
