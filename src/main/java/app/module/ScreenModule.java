/*
 * A store accepting SelectIntent, exposing SelectState and publishing SelectAction labels.
 */
package app.module;

import com.arkivanov.mvikotlin.core.store.Store;

public interface ScreenModule extends Store<SelectIntent, SelectState, SelectAction> {
}
