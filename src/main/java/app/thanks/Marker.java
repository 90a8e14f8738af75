/*
 * Marker interface with a member-less singleton default implementation.
 */
package app.thanks;

public interface Marker {
    public static final class DefaultMarker implements Marker {
        public static final Marker.DefaultMarker INSTANCE = new Marker.DefaultMarker();

        private DefaultMarker() {
        }
    }
}
