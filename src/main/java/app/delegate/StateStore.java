/*
 * Extends Reducer with an update that writes a value for a given state and property.
 */
package app.delegate;

import kotlin.reflect.KProperty;

public interface StateStore extends Reducer {
        @Override
        Object reduce(Object state, KProperty event);

        void update(Object state, KProperty event, Object value);
}
