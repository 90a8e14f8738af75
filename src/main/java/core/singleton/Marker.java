/*
 * MVIKotlin Store taking EmptyModule intents, Object state and NoopHandler labels.
 */
package core.singleton;

import com.arkivanov.mvikotlin.core.store.Store;

public interface Marker extends Store<EmptyModule, Object, NoopHandler> {
}
