/*
 * Supplies DeeplinkActionResolver objects to the Dagger graph, building each one with its
 * no-argument constructor.
 */
package app.providers;

import dagger.internal.Factory;

public final class ResolverFactory implements Factory<DeeplinkActionResolver> {
    public ResolverFactory() {
    }

    public static ResolverFactory create() {
        return new ResolverFactory();
    }

    public static DeeplinkActionResolver newInstance() {
        return new DeeplinkActionResolver();
    }

    /**
     * Each get makes a new resolver with its own flow.
     */
    @Override
    public DeeplinkActionResolver get() {
        return newInstance();
    }
}
