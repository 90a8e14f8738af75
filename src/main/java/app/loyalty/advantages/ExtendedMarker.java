/*
 * StateHolder subtype whose only implementation shown is the stateless singleton
 * ExtendedMarkerImpl.INSTANCE.
 */
package app.loyalty.advantages;

import state.StateHolder;

public interface ExtendedMarker extends StateHolder {

    public static final class ExtendedMarkerImpl implements ExtendedMarker {
        public static final ExtendedMarkerImpl INSTANCE = new ExtendedMarkerImpl();

        private ExtendedMarkerImpl() { }
    }
}
