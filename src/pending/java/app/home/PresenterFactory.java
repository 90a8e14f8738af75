package app.home;

import app.checkin.StackStore;
import rib.RibHost;

/**
 * Each get() builds a new StackChildBinder from a RibHost, a HomeRouterComponent and a StackStore.
 */
public final class PresenterFactory implements k7.c_2 {

    private final B7.a_2 contextProvider;
    
    private final B7.a_2 repositoryProvider;

    private final B7.a_2 dispatcherProvider;

    public PresenterFactory(final B7.a_2 contextProvider, B7.a_2 repositoryProvider, final B7.a_2 dispatcherProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }
    
    public static PresenterFactory of(final B7.a_2 contextProvider, final B7.a_2 repositoryProvider, final B7.a_2 dispatcherProvider) {
        return new PresenterFactory(contextProvider, repositoryProvider, dispatcherProvider);
    }
    
    public static StackChildBinder create(final RibHost contextProvider, final HomeRouterComponent repositoryProvider, final StackStore dispatcherProvider) {
        return new StackChildBinder(contextProvider, repositoryProvider, dispatcherProvider);
    }
    
    @Override
    public StackChildBinder get() {
        // The cast order must follow create's parameter order. A mismatch shows up only as
        // ClassCastException at runtime.
        return create(
                (RibHost) this.contextProvider.get(),
                (HomeRouterComponent) this.repositoryProvider.get(),
                (StackStore) this.dispatcherProvider.get()
        );
    }
}
