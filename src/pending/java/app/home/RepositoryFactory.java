package app.home;

import app.cardinput.InputComponentFactory;
import app.screen2.ScreenComponentFactory;
import app.sync2.SyncBootstrapper;
import feature.feedbackflow.FeedbackFlowRouter;
import rib.RibHost;
import settings2.SettingsRouter;
import ui.language.LanguageComponentFactory;

/**
 * Each get() builds a new HomeRouterComponent from seven held objects, all fetched on every call.
 */
public final class RepositoryFactory implements k7.c_2 {

    private final B7.a_2 contextProvider;
    
    private final B7.a_2 sensorProvider;
    
    private final B7.a_2 bridgeProvider;
    
    private final B7.a_2 printerProvider;
    
    private final B7.a_2 scannerProvider;
    
    private final B7.a_2 fileProvider;
    
    private final B7.a_2 deviceProvider;
    
    public RepositoryFactory(
            final B7.a_2 contextProvider,
            final B7.a_2 sensorProvider,
            final B7.a_2 bridgeProvider,
            final B7.a_2 printerProvider,
            final B7.a_2 scannerProvider,
            final B7.a_2 fileProvider,
            final B7.a_2 deviceProvider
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
            final B7.a_2 contextProvider,
            final B7.a_2 sensorProvider,
            final B7.a_2 bridgeProvider,
            final B7.a_2 printerProvider,
            final B7.a_2 scannerProvider,
            final B7.a_2 fileProvider,
            final B7.a_2 deviceProvider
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
     * Parameter names such as sensorProvider or printerProvider do not describe their types.
     * Position maps them to the HomeRouterComponent constructor, from the RibHost first to the
     * FeedbackFlowRouter seventh.
     */
    public static HomeRouterComponent create(
            final RibHost contextProvider,
            final InputComponentFactory sensorProvider,
            final ScreenComponentFactory bridgeProvider,
            final SettingsRouter printerProvider,
            final LanguageComponentFactory scannerProvider,
            final SyncBootstrapper fileProvider,
            final FeedbackFlowRouter deviceProvider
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
        // Fields, casts and create's parameters must keep the same order. A swap compiles but
        // throws ClassCastException at runtime.
        return create(
                (RibHost) this.contextProvider.get(),
                (InputComponentFactory) this.sensorProvider.get(),
                (ScreenComponentFactory) this.bridgeProvider.get(),
                (SettingsRouter) this.printerProvider.get(),
                (LanguageComponentFactory) this.scannerProvider.get(),
                (SyncBootstrapper) this.fileProvider.get(),
                (FeedbackFlowRouter) this.deviceProvider.get()
        );
    }
}
