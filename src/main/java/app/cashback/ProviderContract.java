package app.cashback;

import com.arkivanov.mvikotlin.core.store.Store;

/**
 * Adds no members of its own beyond those of its Store: ProviderTag intents, FlagState labels.
 */
public interface ProviderContract extends Store<ProviderTag, ProviderHelper, FlagState> {
}
