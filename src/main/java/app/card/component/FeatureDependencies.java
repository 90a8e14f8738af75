/*
 * Supplies the StoreFactory that the card component exposes as its router.
 */
package app.card.component;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
public interface FeatureDependencies {
    StoreFactory getRouter();
}
