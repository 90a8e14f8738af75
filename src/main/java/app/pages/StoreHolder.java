/*
 * Carries one CardItem as a StateHolder value; getStore returns the same instance the constructor
 * received.
 */
package app.pages;

import app.model7.CardItem;
import state.StateHolder;

public final class StoreHolder implements StateHolder {
    private final CardItem store;

    public StoreHolder(CardItem cardItem) {
        store = cardItem;
    }

    public final CardItem getStore() {
        return store;
    }
}
