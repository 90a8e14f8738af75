/*
 * Extends StateHolder with a size method returning an int count.
 */
package app.lookup;

import state.StateHolder;

public interface Sized extends StateHolder {
    int size();
}
