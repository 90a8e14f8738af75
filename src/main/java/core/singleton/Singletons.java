/*
 * Holds one stateless shared instance, INSTANCE; the private constructor blocks others.
 */
package core.singleton;

public final class Singletons {
    public static final Singletons INSTANCE = new Singletons();

    private Singletons() {
    }
}
