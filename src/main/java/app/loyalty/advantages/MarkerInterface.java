/*
 * Member-less interface. MarkerImpl.INSTANCE is its one shared instance, since the constructor is
 * private.
 */
package app.loyalty.advantages;

public interface MarkerInterface {
    // Singleton implementation
    public static final class MarkerImpl implements MarkerInterface {
        public static final MarkerImpl INSTANCE = new MarkerImpl();

        private MarkerImpl() {}
    }
}
