/*
 * Builds a new PayHistoryExecutor on each get() from whatever the repository provider yields;
 * create and the constructor only store that provider.
 */
package app.paymenthistory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionProvider implements Factory {
    private final Provider repositoryProvider;

    public SessionProvider(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static SessionProvider create(Provider repositoryProvider) {
        return new SessionProvider(repositoryProvider);
    }

    public static PayHistoryExecutor createExecutor(app.history2.PayHistoryInputProducer repository) {
        return new PayHistoryExecutor(repository);
    }

    @Override
    public PayHistoryExecutor get() {
        // The result of the raw provider is cast to PayHistoryInputProducer, so any other type
        // throws ClassCastException.
        return createExecutor((app.history2.PayHistoryInputProducer)this.repositoryProvider.get());
    }
}
