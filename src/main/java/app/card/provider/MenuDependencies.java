/*
 * Types a store taking RefusePaperIntent and producing RefusePaperState, with untyped labels.
 */
package app.card.provider;

import com.arkivanov.mvikotlin.core.store.Store;
public interface MenuDependencies extends Store<RefusePaperIntent, RefusePaperState, Object> {
}
