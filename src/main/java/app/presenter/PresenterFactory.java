package app.presenter;

import javax.inject.Provider;
import app.presenter.di.DataSource;
import dagger.internal.Factory;

/**
 * Each get() builds a new BralaRoSettingsBuilder around the DataSource the provider returns at
 * that moment; nothing is cached here.
 */
public final class PresenterFactory implements Factory<BralaRoSettingsBuilder> {
    private final Provider<DataSource> delegate;

    public PresenterFactory(Provider<DataSource> provider) {
        this.delegate = provider;
    }

    public static PresenterFactory of(Provider<DataSource> provider) {
        return new PresenterFactory(provider);
    }

    public static BralaRoSettingsBuilder newInstance(DataSource cashbackSettingsDataSource) {
        return new BralaRoSettingsBuilder(cashbackSettingsDataSource);
    }

    @Override
    public BralaRoSettingsBuilder get() {
        return newInstance(this.delegate.get());
    }
}
