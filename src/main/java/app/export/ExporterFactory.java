/*
 * Dagger factory wrapping one Database provider; get() asks that provider and passes its result to
 * newInstance.
 */
package app.export;

import javax.inject.Provider;
import altano.Database;
import dagger.internal.Factory;

/**
 * Every get() builds a new AltaNoBuilder around the Database its provider returns.
 */
public final class ExporterFactory implements Factory<AltaNoBuilder> {
    private final Provider<Database> delegate;

    public ExporterFactory(Provider<Database> provider) {
        this.delegate = provider;
    }

    public static ExporterFactory of(Provider<Database> provider) {
        return new ExporterFactory(provider);
    }

    /**
     * Takes the Database directly, so a caller that already holds one can build the builder
     * without a provider.
     */
    public static AltaNoBuilder newInstance(Database dummyProgramsRepository) {
        return new AltaNoBuilder(dummyProgramsRepository);
    }

    @Override
    public AltaNoBuilder get() {
        return newInstance(this.delegate.get());
    }
}
