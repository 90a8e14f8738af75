/*
 * Store contract that takes NewsDetailsIntent intents, holds NewsDetailsState and emits
 * Dependencies labels.
 */
package app.injection.factory;

import com.arkivanov.mvikotlin.core.store.Store;

public interface Services extends Store<NewsDetailsIntent, NewsDetailsState, Dependencies> {
}
