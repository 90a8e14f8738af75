/*
 * Builds the HomeRouterComponent that ComponentFactory and PresenterFactory in this package take
 * as input. get() asks seven stored providers for a RibHost and six collaborators, casts each
 * value to the type at the same position in create(), and hands them to the HomeRouterComponent
 * constructor. The Router it needs is the one from feature.feedbackflow, not the feedback3 Router
 * interface. Every get() builds a new HomeRouterComponent; whether the values inside are shared
 * depends on the providers.
 */
package app.home;

import app.cardinput.InputComponentFactory;
import app.screen2.ScreenComponentFactory;
import app.sync2.SyncBootstrapper;
import feature.feedbackflow.Router;
import rib.RibHost;
import settings2.SettingsRouter;
import ui.language.LanguageComponentFactory;

public final class RepositoryFactory implements dagger.internal.Factory<HomeRouterComponent> {

    private final javax.inject.Provider<?> contextProvider;
    
    /**
     * By position in get(), sensorProvider yields the InputComponentFactory, bridgeProvider the
     * ScreenComponentFactory, printerProvider the SettingsRouter, scannerProvider the
     * LanguageComponentFactory, fileProvider the SyncBootstrapper and deviceProvider the Router.
     */
    private final javax.inject.Provider<?> sensorProvider;
    
    private final javax.inject.Provider<?> bridgeProvider;
    
    private final javax.inject.Provider<?> printerProvider;
    
    private final javax.inject.Provider<?> scannerProvider;
    
    private final javax.inject.Provider<?> fileProvider;
    
    private final javax.inject.Provider<?> deviceProvider;
    
    /**
     * Keeps the providers uncalled, so a wrong provider passed here is not detected until get()
     * casts its value.
     */
    public RepositoryFactory(
            final javax.inject.Provider<?> contextProvider,
            final javax.inject.Provider<?> sensorProvider,
            final javax.inject.Provider<?> bridgeProvider,
            final javax.inject.Provider<?> printerProvider,
            final javax.inject.Provider<?> scannerProvider,
            final javax.inject.Provider<?> fileProvider,
            final javax.inject.Provider<?> deviceProvider
    ) {
        this.contextProvider = contextProvider;
        this.sensorProvider = sensorProvider;
        this.bridgeProvider = bridgeProvider;
        this.printerProvider = printerProvider;
        this.scannerProvider = scannerProvider;
        this.fileProvider = fileProvider;
        this.deviceProvider = deviceProvider;
    }
    
    public static RepositoryFactory of(
            final javax.inject.Provider<?> contextProvider,
            final javax.inject.Provider<?> sensorProvider,
            final javax.inject.Provider<?> bridgeProvider,
            final javax.inject.Provider<?> printerProvider,
            final javax.inject.Provider<?> scannerProvider,
            final javax.inject.Provider<?> fileProvider,
            final javax.inject.Provider<?> deviceProvider
    ) {
        return new RepositoryFactory(
                contextProvider,
                sensorProvider,
                bridgeProvider,
                printerProvider,
                scannerProvider,
                fileProvider,
                deviceProvider
        );
    }
    
    /**
     * Parameter order must match the HomeRouterComponent constructor, since the values are passed
     * straight through.
     */
    public static HomeRouterComponent create(
            final RibHost contextProvider,
            final InputComponentFactory sensorProvider,
            final ScreenComponentFactory bridgeProvider,
            final SettingsRouter printerProvider,
            final LanguageComponentFactory scannerProvider,
            final SyncBootstrapper fileProvider,
            final Router deviceProvider
    ) {
        return new HomeRouterComponent(
                contextProvider, 
                sensorProvider,
                bridgeProvider,
                printerProvider,
                scannerProvider,
                fileProvider,
                deviceProvider
        );
    }
    
    @Override
    public HomeRouterComponent get() {
        // Providers are called in declaration order; the first one that throws, or yields a value
        // that fails its cast, stops the rest.
        return create(
                (RibHost) this.contextProvider.get(),
                (InputComponentFactory) this.sensorProvider.get(),
                (ScreenComponentFactory) this.bridgeProvider.get(),
                (SettingsRouter) this.printerProvider.get(),
                (LanguageComponentFactory) this.scannerProvider.get(),
                (SyncBootstrapper) this.fileProvider.get(),
                (Router) this.deviceProvider.get()
        );
    }
}
