/*
 * Marker interface whose nested Instance is a private-constructor singleton.
 */
package app.injection.factory;

public interface NoOpComponent {

    final class Instance implements NoOpComponent {

        public static final Instance INSTANCE = new Instance();

        private Instance() {
        }
    }
}
