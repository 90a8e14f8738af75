/*
 * Declares a reducer that maps a state and a property to a result.
 */
package app.delegate;

import kotlin.reflect.KProperty;

public interface Reducer {
        Object reduce(Object state, KProperty event);
}
